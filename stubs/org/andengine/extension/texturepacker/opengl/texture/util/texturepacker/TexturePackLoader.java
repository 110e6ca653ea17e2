/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.xmlpull.v1.XmlPullParser;

/** Reads TexturePacker's XML for AndEngine: the image's file, and each region's id, place and size. */
public class TexturePackLoader {
	private final AssetManager mAssetManager;

	/**
	 * The texture manager is ignored in this stub, whereas AndEngine's loader keeps it and uses it
	 * to create and load the pack's texture from the image.
	 */
	public TexturePackLoader(final AssetManager pAssetManager, final TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
	}

	public TexturePack loadFromAsset(final String pAssetPath, final String pAssetBasePath) throws TexturePackParseException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			String imagePath = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if (parser.getName().equals("texture")) {
					imagePath = pAssetBasePath + parser.getAttributeValue(null, "file");
				} else if (parser.getName().equals("textureregion")) {
					library.put(Integer.parseInt(parser.getAttributeValue(null, "id")), new TextureRegion(attribute(parser, "x"), attribute(parser, "y"), attribute(parser, "width"), attribute(parser, "height")));
				}
			}
			return new TexturePack(mAssetManager, imagePath, library);
		} catch (final Exception e) {
			throw new TexturePackParseException(e);
		}
	}

	private static float attribute(final XmlPullParser pParser, final String pName) {
		return Float.parseFloat(pParser.getAttributeValue(null, pName));
	}
}
