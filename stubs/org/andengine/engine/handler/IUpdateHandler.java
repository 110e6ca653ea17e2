/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.engine.handler;

/** Called on each engine update with the seconds since the last one. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
