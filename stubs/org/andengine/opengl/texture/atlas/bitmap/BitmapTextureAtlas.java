// Stand-in for AndEngine: a texture atlas; it keeps the asset paths placed on it.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas implements ITexture {
    private final TextureManager mTextureManager;
    private final ArrayList<String> mTextureAtlasSources = new ArrayList<String>();

    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
        this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
    }

    /**
     * Width, height, format and options are ignored in this stub, whereas AndEngine's atlas keeps
     * them.
     */
    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, BitmapTextureFormat pFormat, TextureOptions pTextureOptions) {
        mTextureManager = pTextureManager;
    }

    public void load() {
        mTextureManager.loadTexture(this);
    }

    void addTextureAtlasSource(String pAssetPath) {
        mTextureAtlasSources.add(pAssetPath);
    }

    /** The asset paths of the images placed on this atlas, in order. */
    public List<String> getTextureAtlasSources() {
        return mTextureAtlasSources;
    }

    public void clearTextureAtlasSources() {
        mTextureAtlasSources.clear();
    }
}
