/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

import org.andengine.opengl.texture.region.TextureRegion;

/** The regions of a texture pack by their ids. */
public class TexturePackTextureRegionLibrary {
	private final SparseArray<TextureRegion> mTextureRegions = new SparseArray<TextureRegion>();

	public void put(final int pID, final TextureRegion pTextureRegion) {
		mTextureRegions.put(pID, pTextureRegion);
	}

	public TextureRegion get(final int pID) {
		return mTextureRegions.get(pID);
	}
}
