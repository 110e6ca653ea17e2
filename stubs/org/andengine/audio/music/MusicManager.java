/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.audio.music;

public class MusicManager {
}
