/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.opengl.vbo;

/** Keeps the vertex buffers of what is drawn; the stand-in draws nothing. */
public class VertexBufferObjectManager {
}
