/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.audio.music;

/** A piece of music; the stand-in plays no sound but keeps whether it plays and loops. */
public class Music {
	private boolean mPlaying, mLooping;

	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public boolean isPlaying() { return mPlaying; }
	public void setLooping(final boolean pLooping) { mLooping = pLooping; }
	public boolean isLooping() { return mLooping; }
}
