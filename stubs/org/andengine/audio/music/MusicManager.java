// Stand-in for AndEngine: the manager of the loaded music; it plays nothing.
package org.andengine.audio.music;

import java.util.ArrayList;

/**
 * Lacks AndEngine's master volume and releaseAll.
 */
public class MusicManager {
    // Every music created through MusicFactory with this manager
    private final ArrayList<Music> mMusics = new ArrayList<Music>();

    public MusicManager() {
    }

    public void add(final Music pMusic) {
        mMusics.add(pMusic);
    }
}
