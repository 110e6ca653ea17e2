/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.opengl.texture.region;

/** A rectangle of a texture; sprites take its size. */
public class TextureRegion {
	private final float mTextureX, mTextureY, mWidth, mHeight;

	public TextureRegion(final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }

	public TextureRegion deepCopy() {
		return new TextureRegion(mTextureX, mTextureY, mWidth, mHeight);
	}
}
