// Stand-in for AndEngine: a font keeps its size; it renders no glyphs.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final FontManager mFontManager;
    private final ITexture mTexture;
    private final float mSize;

    public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColorARGBPackedInt) {
        mFontManager = pFontManager;
        mTexture = pTexture;
        mSize = pSize;
    }

    /** One line of text is one font size tall. */
    public float getLineHeight() {
        // Only the size in this stub; AndEngine measures line height from the typeface.
        return mSize;
    }

    public void load() {
        mTexture.load();
        mFontManager.loadFont(this);
    }
}
