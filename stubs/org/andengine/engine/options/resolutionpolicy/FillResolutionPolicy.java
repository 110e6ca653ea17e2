/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.engine.options.resolutionpolicy;

/** The surface fills the screen. */
public class FillResolutionPolicy implements IResolutionPolicy {
}
