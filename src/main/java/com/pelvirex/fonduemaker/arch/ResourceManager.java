/*
 * Keeps one shared instance that GameActivity fills with the engine, the activity and the camera
 * size before any loader runs, since every loader reads assets through activity and reaches the
 * texture, music and sound managers through engine. Scenes call a load method when they build and
 * the matching unload method when they leave. The splash, rate-us and audio loaders skip their
 * work once their field is set, while each step loader reads its pack again on every call. The
 * chosen chocolate and fruit list live here across scenes until Utility.clearAll resets them.
 */
package com.pelvirex.fonduemaker.arch;

import android.util.Log;

import com.pelvirex.fonduemaker.GameActivity;
import com.pelvirex.fonduemaker.Step1SelectChocolate;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Holds the engine, the activity, the camera size, every texture pack, music and sound, and the
 * choices made during one fondue. The texture packs lie in assets/gfx, music and sounds in
 * assets/mfx.
 */
public class ResourceManager
{
	/**
	 * Created when the class loads, so getInstance never returns null.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();
	
	/**
	 * Null until GameActivity.onCreateResources sets them.
	 */
	public Engine engine;
	public GameActivity activity;
	/**
	 * In pixels, because the camera is built from the display metrics.
	 */
	public float cameraWidth, cameraHeight;
	
	/**
	 * Scenes take their regions from these libraries by index.
	 */
	public TexturePackTextureRegionLibrary mSplashTexturePackTextureRegionLibrary, mStep1TexturePackTextureRegionLibrary,
			mStep2TexturePackTextureRegionLibrary, mStep3TexturePackTextureRegionLibrary, mStep4TexturePackTextureRegionLibrary;
	/**
	 * Taken from the rate-us pack at indexes 0, 1 and 2, in that order.
	 */
	public TextureRegion mRateUsDialogBgRegion, mRateUsDialogNoRegion, mRateUsDialogYesRegion;
	/**
	 * Kept so that the matching unload method can release each pack's texture.
	 */
	private TexturePack mSplashTexturePack, mRateUsTexturePack, mStep1TexturePack, mStep2TexturePack, mStep3TexturePack, mStep4TexturePack;
	
	public Music mainMenuBgMusic, gamePlayBgMusic, pouring;
	public Sound buttonSound, positive, wow;
	
	public boolean mainMenuMusic = true;
	public boolean showCB;
	/**
	 * TYPE_1 is also the value Utility.clearAll restores.
	 */
	public Step1SelectChocolate.CHOCOLATE_TYPE selectedChocolateType = Step1SelectChocolate.CHOCOLATE_TYPE.TYPE_1;
	/**
	 * Emptied by Utility.clearAll.
	 */
	public ArrayList<Step1SelectChocolate.FRUIT_TYPE> fruitList = new ArrayList<Step1SelectChocolate.FRUIT_TYPE>();
	
	public static ResourceManager getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Reads gfx/<name>.xml and its images from gfx/, then loads the texture; "step1" reads
	 * gfx/step1.xml. A parse failure is rethrown unchecked, so callers declare nothing and the
	 * load stops there.
	 */
	private TexturePack loadTexturePack(String pName)
	{
		try
		{
			TexturePack texturePack = new TexturePackLoader(activity.getAssets(), engine.getTextureManager()).loadFromAsset("gfx/" + pName + ".xml", "gfx/");
			texturePack.loadTexture();
			return texturePack;
		}
		catch (TexturePackParseException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	//The splash and the main menu share one pack; it is loaded once until the splash unloads it
	public void loadSplashResources()
	{
		// The splash and the main menu both call this, so the pack is read only once.
		if(mSplashTexturePack == null)
		{
			mSplashTexturePack = loadTexturePack("splash");
			mSplashTexturePackTextureRegionLibrary = mSplashTexturePack.getTexturePackTextureRegionLibrary();
		}
	}
	
	public void unloadSplashResources()
	{
		mSplashTexturePack.unloadTexture();
		// Clearing the reference makes the next loadSplashResources read the pack again.
		mSplashTexturePack = null;
	}
	
	public void loadMainMenu()
	{
		loadSplashResources();
	}
	
	public void loadRateUsDialog()
	{
		// Loaded once; the three regions stay valid afterwards.
		if(mRateUsTexturePack == null)
		{
			mRateUsTexturePack = loadTexturePack("rateus");
			mRateUsDialogBgRegion = mRateUsTexturePack.getTexturePackTextureRegionLibrary().get(0);
			mRateUsDialogNoRegion = mRateUsTexturePack.getTexturePackTextureRegionLibrary().get(1);
			mRateUsDialogYesRegion = mRateUsTexturePack.getTexturePackTextureRegionLibrary().get(2);
		}
	}
	
	public void loadMusicAndSounds()
	{
		// Once the first track exists, a later call does nothing.
		if(mainMenuBgMusic != null)
		{
			return;
		}
		try
		{
			mainMenuBgMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/menu_music.wav");
			gamePlayBgMusic = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/game_music.wav");
			pouring = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/pouring.wav");
			buttonSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/button.wav");
			positive = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/positive.wav");
			wow = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/wow.wav");
		}
		catch (IOException e)
		{
			// After an IOException, the failing field and every field after it stay null, and the
			// game goes on.
			Log.e("ResourceManager", "Music and sounds could not be loaded", e);
		}
	}
	
	public void loadScene_Step1()
	{
		// Each call reads a new pack and replaces both the pack and its library.
		mStep1TexturePack = loadTexturePack("step1");
		mStep1TexturePackTextureRegionLibrary = mStep1TexturePack.getTexturePackTextureRegionLibrary();
	}
	
	public void unloadScene_Step1()
	{
		// The field keeps the released pack until the next loadScene_Step1 replaces it.
		mStep1TexturePack.unloadTexture();
	}
	
	public void loadScene_Step2()
	{
		mStep2TexturePack = loadTexturePack("step2");
		mStep2TexturePackTextureRegionLibrary = mStep2TexturePack.getTexturePackTextureRegionLibrary();
	}
	
	public void unloadScene_Step2()
	{
		mStep2TexturePack.unloadTexture();
	}
	
	public void loadScene_Step3()
	{
		mStep3TexturePack = loadTexturePack("step3");
		mStep3TexturePackTextureRegionLibrary = mStep3TexturePack.getTexturePackTextureRegionLibrary();
	}
	
	public void unloadScene_Step3()
	{
		mStep3TexturePack.unloadTexture();
	}
	
	public void loadScene_Step4()
	{
		mStep4TexturePack = loadTexturePack("step4");
		mStep4TexturePackTextureRegionLibrary = mStep4TexturePack.getTexturePackTextureRegionLibrary();
	}
	
	public void unloadScene_Step4()
	{
		mStep4TexturePack.unloadTexture();
	}
}
