// Stand-in for AndEngine: an image split by columns and rows; its size is one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        super(pTexture, pX, pY, pWidth / pTileColumns, pHeight / pTileRows);
        mTileCount = pTileColumns * pTileRows;
    }

    public int getTileCount() { return mTileCount; }
}
