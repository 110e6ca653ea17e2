package com.pelvirex.fonduemaker;

import com.pelvirex.fonduemaker.arch.ManagedScene;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;
import com.pelvirex.fonduemaker.utility.Utility;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

/**
 * The splash scene shows a background and a loading image for 3 seconds, then switches to the main
 * menu.
 */
public class SplashScene extends ManagedScene
{
	// The instance of this class
	private static final SplashScene INSTANCE = new SplashScene();
	
	//Private sprites
	private Sprite bgSprite, loadingSprite;
	private Sprite dropSprite;
	
	// Returns the instance of this class
	public static SplashScene getInstance()
	{
		return INSTANCE;
	}
	
	public SplashScene()
	{
		// With binding on ACTION_DOWN, the area that took the DOWN keeps getting the following
		// MOVE and UP events.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	
	//The following two methods are not used by this scene, which has no loading screen
	@Override
	public Scene onLoadingScreenLoadAndShown()
	{

		return null;
	}
	
	@Override
	public void onLoadingScreenUnloadAndHidden()
	{

		
	}

	
	
	@Override
	public void onLoadScene() 
	{
		//Load splash scene resources
		ResourceManager.getInstance().loadSplashResources();
		
		//Create the sprites
		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(0), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		loadingSprite = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		//Set the size of each sprite
		Utility.getInstance().setHeightAndWidth(bgSprite);
		// The size must be set before the centering below, which reads the sprite's width and
		// height. For example, camera width 800 and sprite width 400 give x = 200.
		Utility.getInstance().setSize(loadingSprite, 0.8f);
		
		//Set the position of each sprite
		loadingSprite.setPosition((ResourceManager.getInstance().cameraWidth/2.0f-loadingSprite.getWidth()/2), (ResourceManager.getInstance().cameraHeight*0.5f-loadingSprite.getHeight()/2));
		
		//Attach all the sprites 
		attachChild(bgSprite);
		attachChild(loadingSprite);
	   
		
		//Add TimerHandler here rather than in onShowScene()...
		registerUpdateHandler(new TimerHandler(3.00f,new ITimerCallback()
		{
			// Fires once, after 3 seconds of scene updates. It shows a newly created MainMenu, not
			// the one from getInstance.
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				//Load main menu after displaying splash for some time...	
				SceneManager.getInstance().showScene(new MainMenu());
			}
		}));
	}

	@Override
	public void onShowScene() 
	{

	}
	
	@Override
	public void onHideScene()
	{
	}
	
	/**
	 * Splash resources are released only when this scene is unloaded.
	 */
	@Override
	public void onUnloadScene()
	{
		//Unload splash scene resources
		ResourceManager.getInstance().unloadSplashResources();
	}

}
