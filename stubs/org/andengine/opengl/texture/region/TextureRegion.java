// Stand-in for AndEngine: a rectangle of a texture.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final float mWidth;
    private final float mHeight;

    public TextureRegion(float pWidth, float pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getWidth() { return mWidth; }

    public float getHeight() { return mHeight; }
}
