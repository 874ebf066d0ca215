// Stand-in for AndEngine: an atlas whose sources are packed when it is built.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Nothing is packed in this stub, unlike AndEngine.
 */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
    public BuildableBitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
        super(pTextureManager, pWidth, pHeight, TextureOptions.DEFAULT);
    }
}
