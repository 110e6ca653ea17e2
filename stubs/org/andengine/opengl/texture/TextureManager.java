/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.opengl.texture;

/** Keeps the textures loaded to the GPU; the stand-in has none. */
public class TextureManager {
}
