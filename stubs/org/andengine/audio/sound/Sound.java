/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.audio.sound;

/** A short sound; the stand-in plays nothing but counts how often it was played. */
public class Sound {
	private int mPlayCount;

	public void play() { mPlayCount++; }
	public int getPlayCount() { return mPlayCount; }
}
