// Stand-in for AndEngine: the pixel formats of a bitmap texture.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
    RGBA_8888
}
