// Stand-in for AndEngine: a short sound effect; it plays nothing.
package org.andengine.audio.sound;

/**
 * Only keeps the state that the calls leave behind, so tests can read it.
 */
public class Sound {
    private float mVolume = 1f;
    private float mRate = 1f;
    private int mLoopCount = 0;
    private boolean mPlaying = false;
    // Number of play() calls so far
    private int mPlayCount = 0;

    // Created by SoundFactory only
    Sound() {
    }

    public void play() {
        mPlaying = true;
        mPlayCount++;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public void setVolume(final float pVolume) {
        mVolume = pVolume;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setRate(final float pRate) {
        mRate = pRate;
    }

    public float getRate() {
        return mRate;
    }

    public void setLoopCount(final int pLoopCount) {
        mLoopCount = pLoopCount;
    }

    public int getLoopCount() {
        return mLoopCount;
    }
}
