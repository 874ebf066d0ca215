// Stand-in for AndEngine: the font manager; it keeps the fonts that were loaded.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
    private final ArrayList<Font> mFontsLoaded = new ArrayList<Font>();

    void loadFont(Font pFont) {
        if (!mFontsLoaded.contains(pFont)) {
            mFontsLoaded.add(pFont);
        }
    }
}
