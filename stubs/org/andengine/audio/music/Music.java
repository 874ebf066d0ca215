// Stand-in for AndEngine: a music track; it plays nothing.
package org.andengine.audio.music;

/**
 * Only keeps whether it is playing, so tests can read it.
 */
public class Music {
    // false both before play() and after pause()
    private boolean mPlaying = false;

    // Created by MusicFactory only
    Music() {
    }

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public void resume() {
        mPlaying = true;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * Ignored here; AndEngine passes it to its MediaPlayer.
     */
    public void setLooping(final boolean pLooping) {
    }
}
