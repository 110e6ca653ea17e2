/*
 * Builds the engine with a camera exactly the size of the display in pixels, copies the engine,
 * the activity and the camera size into ResourceManager, and hands the first scene to
 * SceneManager. The engine's base activity calls onCreateEngineOptions, onCreateResources and
 * onCreateScene in that order, so ResourceManager is filled before the splash loads any texture.
 * The Back key is taken over only while MainMenu is the current scene, where it toggles the
 * rate-us dialog and dims the menu behind it.
 */
package com.pelvirex.fonduemaker;

import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.chartboost.sdk.Chartboost;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity: a camera the size of the screen, the splash scene first, its own
 * interstitial, and the Back key that opens and closes the main menu's rate-us dialog.
 */
public class GameActivity extends SimpleBaseGameActivity
{
	/**
	 * The Chartboost location shown by displayInterstitial.
	 */
	private static final String INTERSTITIAL_LOCATION = "Default";
	
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Scene units equal screen pixels, so Utility's 480 x 800 design sizes scale by width /
		// 480 and height / 800; a 720 x 1280 display gives a camera of 720 x 1280.
		Camera camera = new Camera(0, 0, metrics.widthPixels, metrics.heightPixels);
		// The first argument asks for fullscreen, and the orientation is locked to portrait.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
	}
	
	@Override
	protected void onCreateResources()
	{
		// Must be set before any scene loads, because ResourceManager's loaders read assets
		// through activity and textures through engine.
		ResourceManager.getInstance().engine = mEngine;
		ResourceManager.getInstance().activity = this;
		ResourceManager.getInstance().cameraWidth = mEngine.getCamera().getWidth();
		ResourceManager.getInstance().cameraHeight = mEngine.getCamera().getHeight();
	}
	
	@Override
	protected Scene onCreateScene()
	{
		// showScene already loads and shows the splash and sets it on the engine; returning the
		// same instance keeps that choice.
		SceneManager.getInstance().showScene(SplashScene.getInstance());
		return SplashScene.getInstance();
	}
	
	public void displayInterstitial()
	{
		// The ad call is posted to the UI thread, so this method can be called from the engine's
		// update thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				Chartboost.showInterstitial(INTERSTITIAL_LOCATION);
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The instanceof check makes the cast below valid; any other scene falls through to the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && SceneManager.getInstance().mCurrentScene instanceof MainMenu)
		{
			MainMenu mainMenu = (MainMenu) SceneManager.getInstance().mCurrentScene;
			// Each Back press flips the state, so presses alternate between opening and closing
			// the dialog.
			mainMenu.isDialogRateUsShown = !mainMenu.isDialogRateUsShown;
			float cameraWidth = ResourceManager.getInstance().cameraWidth;
			// Shown, the dialog is centred across the screen; hidden, it is parked where MainMenu
			// put it.
			mainMenu.dialogRateUs.setX(mainMenu.isDialogRateUsShown ? (cameraWidth - mainMenu.dialogRateUs.getWidth()) / 2 : -2.0f * cameraWidth);
			// With a 480-wide camera and a 400-wide dialog, the dialog is set to x = 40 and these
			// six sprites drop to half alpha; closing it moves it to -960 and restores full alpha.
			for(Sprite sprite : new Sprite[] { mainMenu.bgSprite, mainMenu.playButton, mainMenu.moreFunButton, mainMenu.logo_1, mainMenu.logo_2, mainMenu.rateUsButton })
			{
				sprite.setAlpha(mainMenu.isDialogRateUsShown ? 0.5f : 1f);
			}
			// Consuming the key stops the default Back handling while the main menu is on screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
