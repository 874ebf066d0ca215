// Stand-in for AndEngine: a texture; nothing is sent to a GPU.
package org.andengine.opengl.texture;

public interface ITexture {
    void load();
}
