// Stand-in for AndEngine: the texture manager; it keeps the textures that were loaded.
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
    private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

    public void loadTexture(ITexture pTexture) {
        if (!mTexturesLoaded.contains(pTexture)) {
            mTexturesLoaded.add(pTexture);
        }
    }
}
