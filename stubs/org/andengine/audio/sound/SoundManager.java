// Stand-in for AndEngine: the manager of the loaded sounds; it plays nothing.
package org.andengine.audio.sound;

import java.util.ArrayList;

/**
 * Has no SoundPool, unlike AndEngine's SoundManager.
 */
public class SoundManager {
    // Every sound created through SoundFactory with this manager
    private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

    public SoundManager() {
    }

    public void add(final Sound pSound) {
        mSounds.add(pSound);
    }
}
