// Stand-in for AndEngine: whether the engine needs sound and music.
package org.andengine.engine.options;

public class AudioOptions {
    private boolean mNeedsSound;
    private boolean mNeedsMusic;

    public AudioOptions setNeedsSound(boolean pNeedsSound) {
        mNeedsSound = pNeedsSound;
        return this;
    }

    public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
        mNeedsMusic = pNeedsMusic;
        return this;
    }
}
