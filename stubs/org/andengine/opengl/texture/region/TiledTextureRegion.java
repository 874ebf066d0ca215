// Stand-in for AndEngine: an image split by columns and rows; its size is one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileCount;

    public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        super(pWidth / pTileColumns, pHeight / pTileRows);
        mTileCount = pTileColumns * pTileRows;
    }

    public int getTileCount() { return mTileCount; }
}
