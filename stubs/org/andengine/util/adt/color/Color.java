// Stand-in for AndEngine: an RGBA colour with components from 0 to 1.
package org.andengine.util.adt.color;

public class Color {
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
    public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;

    private float mRed;
    private float mGreen;
    private float mBlue;
    private float mAlpha;

    public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
        set(pRed, pGreen, pBlue, pAlpha);
    }

    public void set(float pRed, float pGreen, float pBlue, float pAlpha) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
        mAlpha = pAlpha;
    }

    public float getRed() { return mRed; }

    public float getGreen() { return mGreen; }

    public float getBlue() { return mBlue; }

    public float getAlpha() { return mAlpha; }
}
