// Stand-in for AndEngine: creates sounds from assets; it plays nothing.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SoundFactory {
    private static String mAssetBasePath = "";

    private SoundFactory() {
    }

    /**
     * @param pAssetBasePath empty, or ending with "/".
     */
    public static void setAssetBasePath(final String pAssetBasePath) {
        if (pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
            mAssetBasePath = pAssetBasePath;
        } else {
            throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
        }
    }

    /**
     * Opens the asset only to check that it exists, so a missing file throws IOException.
     */
    public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
        final InputStream in = pContext.getAssets().open(mAssetBasePath + pAssetPath);
        in.close();

        // Nothing is loaded, unlike AndEngine, which loads the asset into the manager's SoundPool.
        final Sound sound = new Sound();
        pSoundManager.add(sound);
        return sound;
    }
}
