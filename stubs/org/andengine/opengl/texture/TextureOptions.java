// Stand-in for AndEngine: texture filtering and wrapping settings; nothing is sent to a GPU.
package org.andengine.opengl.texture;

import android.opengl.GLES20;

public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions(GLES20.GL_NEAREST, GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions BILINEAR = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE, GLES20.GL_CLAMP_TO_EDGE, false);
    public static final TextureOptions REPEATING_BILINEAR = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, GLES20.GL_REPEAT, GLES20.GL_REPEAT, false);

    /**
     * All arguments are dropped in this stub; AndEngine's TextureOptions stores them for use on
     * load.
     */
    public TextureOptions(int pMinFilter, int pMagFilter, int pWrapS, int pWrapT, boolean pPreMultiplyAlpha) {
    }
}
