// Stand-in for AndEngine: text measuring with a plain metric, each character half the font size wide.
package org.andengine.opengl.font;

public class FontUtils {
    public static float measureText(Font pFont, CharSequence pText) {
        return pText.length() * pFont.getLineHeight() / 2;
    }
}
