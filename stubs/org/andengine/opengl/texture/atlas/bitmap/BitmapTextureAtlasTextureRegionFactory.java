// Stand-in for AndEngine: makes texture regions from asset images, sized from the images' bounds.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    public static String getAssetBasePath() {
        return sAssetBasePath;
    }

    public static void setAssetBasePath(String pAssetBasePath) {
        if (pAssetBasePath.length() != 0 && !pAssetBasePath.endsWith("/")) {
            throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty.");
        }
        sAssetBasePath = pAssetBasePath;
    }

    /**
     * pX and pY are ignored in this stub, so regions carry only a size; AndEngine places the image
     * at that spot on the atlas.
     */
    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
        int[] size = place(pAtlas, pContext, pAssetPath);
        return new TextureRegion(size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows) {
        int[] size = place(pAtlas, pContext, pAssetPath);
        return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
    }

    /** Reads the image's bounds; a missing or unreadable asset throws. */
    private static int[] place(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
        String path = sAssetBasePath + pAssetPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
        pAtlas.addTextureAtlasSource(path);
        return new int[] { options.outWidth, options.outHeight };
    }
}
