// Stand-in for AndEngine: whether the engine needs sound and music.
package org.andengine.engine.options;

public class AudioOptions {
    /**
     * Both flags are ignored, unlike AndEngine, which stores them.
     */
    public AudioOptions setNeedsSound(boolean pNeedsSound) {
        return this;
    }

    public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
        return this;
    }
}
