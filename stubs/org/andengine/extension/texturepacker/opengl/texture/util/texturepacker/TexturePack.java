/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.IOException;

/** A texture pack's image and its regions. The stand-in loads no texture: it only checks that the image is there. */
public class TexturePack {
	private final AssetManager mAssetManager;
	private final String mImagePath;
	private final TexturePackTextureRegionLibrary mTexturePackTextureRegionLibrary;

	public TexturePack(final AssetManager pAssetManager, final String pImagePath, final TexturePackTextureRegionLibrary pTexturePackTextureRegionLibrary) {
		mAssetManager = pAssetManager;
		mImagePath = pImagePath;
		mTexturePackTextureRegionLibrary = pTexturePackTextureRegionLibrary;
	}

	public void loadTexture() {
		try {
			mAssetManager.open(mImagePath).close();
		} catch (final IOException e) {
			throw new IllegalStateException("Texture pack image missing: " + mImagePath, e);
		}
	}

	/** Nothing was loaded to free. */
	public void unloadTexture() {
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mTexturePackTextureRegionLibrary;
	}
}
