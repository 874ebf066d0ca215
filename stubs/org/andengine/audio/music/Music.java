// Stand-in for AndEngine: a music track; it plays nothing.
package org.andengine.audio.music;

/**
 * Only keeps the state that the calls leave behind, so tests can read it.
 */
public class Music {
    private boolean mLooping = false;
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

    public void setLooping(final boolean pLooping) {
        mLooping = pLooping;
    }

    public boolean isLooping() {
        return mLooping;
    }
}
