// Stand-in for AndEngine: a text; its size comes from its font with a plain metric
// (each character half the font size wide, each line one font size tall).
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontUtils;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds at most the characters it was built for (line breaks not counted), as AndEngine's does:
 * the first text's length, or the maximum given.
 */
public class Text extends RectangularShape {
    private final Font mFont;
    private final int mCharactersMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence pText) {
        String[] lines = pText.toString().split("\n", -1);
        int characters = 0;
        float width = 0;
        for (String line : lines) {
            characters += line.length();
            width = Math.max(width, FontUtils.measureText(mFont, line));
        }
        if (characters > mCharactersMaximum) {
            // AndEngine throws its OutOfCharactersException here rather than an
            // IllegalStateException.
            throw new IllegalStateException("Out of characters: " + characters + " for a maximum of " + mCharactersMaximum);
        }
        mText = pText;
        setSize(width, lines.length * mFont.getLineHeight());
    }
}
