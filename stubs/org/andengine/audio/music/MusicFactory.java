// Stand-in for AndEngine: creates music from assets; it plays nothing.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
    private static String mAssetBasePath = "";

    private MusicFactory() {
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
    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
        final InputStream in = pContext.getAssets().open(mAssetBasePath + pAssetPath);
        in.close();

        // No MediaPlayer is made, unlike AndEngine, which prepares one from the asset's file
        // descriptor.
        final Music music = new Music();
        pMusicManager.add(music);
        return music;
    }
}
