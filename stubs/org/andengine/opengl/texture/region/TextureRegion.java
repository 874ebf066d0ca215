// Stand-in for AndEngine: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
    private final ITexture mTexture;
    private final float mX;
    private final float mY;
    private final float mWidth;
    private final float mHeight;

    public TextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight) {
        mTexture = pTexture;
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() { return mWidth; }

    public float getHeight() { return mHeight; }

    public ITexture getTexture() { return mTexture; }
}
