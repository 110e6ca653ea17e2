/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.engine.options.resolutionpolicy;

/** How the surface is sized on the screen; the stand-in has no surface to size. */
public interface IResolutionPolicy {
}
