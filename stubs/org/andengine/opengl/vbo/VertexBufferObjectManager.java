// Stand-in for AndEngine: the vertex buffer manager; nothing is drawn, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
