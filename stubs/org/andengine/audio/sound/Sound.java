// Stand-in for AndEngine: a short sound effect; it plays nothing.
package org.andengine.audio.sound;

/**
 * Only counts its plays, so tests can read them.
 */
public class Sound {
    // Number of play() calls so far
    private int mPlayCount = 0;

    // Created by SoundFactory only
    Sound() {
    }

    public void play() {
        mPlayCount++;
    }

    public void stop() {
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    /**
     * Ignored, like setRate and setLoopCount; AndEngine passes them to SoundPool.
     */
    public void setVolume(final float pVolume) {
    }

    public void setRate(final float pRate) {
    }

    public void setLoopCount(final int pLoopCount) {
    }
}
