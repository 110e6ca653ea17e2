/*
 * Builds and runs the game's main menu scene: onLoadScene loads menu, dialog and audio resources
 * through the ResourceManager singleton, starts looping menu music, then creates, sizes, positions
 * and attaches every sprite. The play button swaps the music and shows the first game step; the
 * more-games and rate buttons open store pages with an ACTION_VIEW intent, and the rate dialog's
 * two buttons end the process. The shared isDialogRateUsShown flag gates the three menu buttons,
 * which ignore taps while it is true. Each touchable sprite registers its touch area in onAttached
 * and unregisters it in onDetached, so it only receives touches while attached.
 */
package com.pelvirex.fonduemaker;

import android.content.Intent;
import android.net.Uri;

import com.chartboost.sdk.Chartboost;
import com.pelvirex.fonduemaker.arch.ManagedScene;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;
import com.pelvirex.fonduemaker.utility.AppConsts;
import com.pelvirex.fonduemaker.utility.Utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends ManagedScene
{
	//The instance of this class
	private static final MainMenu INSTANCE = new MainMenu();
	
	//Public sprites
	public Sprite dialogRateUs, bgSprite, moreFunButton, playButton, logo_1;
	
	//Private sprites
	private Sprite dialogRateUsNo, dialogRateUsYes;
	
	/**
	 * Public so other code can reach these sprites; the dialog buttons reset their alpha together
	 * with the public sprites above.
	 */
	public Sprite rateUsButton ,logo_2;
	
	/**
	 * Within this class the flag is only ever set to false, by the dialog's two buttons.
	 */
	public boolean isDialogRateUsShown;		//This flag is true whenever rate dialog is shown to user
	
	//Returns the instance of this class
	public static MainMenu getInstance()
	{
		// INSTANCE is built eagerly when the class loads, so this never returns null.
		return INSTANCE;
	}
	
	
	
	/**
	 * Public, so instances other than INSTANCE can be made; the splash scene's timer creates a
	 * fresh one with new MainMenu().
	 */
	public MainMenu()
	{
		// With touch-area binding on ACTION_DOWN, the area that got the down event keeps receiving
		// that pointer's move and up events, so a button sees its ACTION_UP even if the finger
		// drifts off it.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	@Override
	public Scene onLoadingScreenLoadAndShown() 
	{
		// No loading-screen scene is supplied for this menu.
		return null;
	}
	
	@Override
	public void onLoadingScreenUnloadAndHidden() 
	{

	
		
	}
	
	@Override
	public void onLoadScene()
	{
		//Load Main menu scene resources and rate us dialog resources
		ResourceManager.getInstance().loadMainMenu();
		// Textures must be loaded before the sprite constructors below read the texture regions.
		ResourceManager.getInstance().loadRateUsDialog();
		
		//Load music and sound resources here
		
		ResourceManager.getInstance().loadMusicAndSounds();
		// play background music
		try
		{
			// Any failure starting the music is swallowed, so a missing or broken sound never
			// stops the menu from building.
			ResourceManager.getInstance().mainMenuBgMusic.play();
			ResourceManager.getInstance().mainMenuBgMusic.setLooping(true);
		}
		catch (Exception e1)
		{	}
		
		//Create dialog sprites and do dimension settings for dialog rate now
		
		//Create and register dialog sprites
		dialogRateUs = new Sprite(0, 0, ResourceManager.getInstance().mRateUsDialogBgRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		// The "No" button of the rate dialog; on release it closes the activity and ends the
		// process.
		dialogRateUsNo = new Sprite(0, 0, ResourceManager.getInstance().mRateUsDialogNoRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public void onAttached()
			{
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached()
			{
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Only ACTION_UP acts, but returning true below consumes every event type,
				// including down and move.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					isDialogRateUsShown = false;
					
					// finish() closes the activity, then System.exit(0) terminates the process.
					ResourceManager.getInstance().activity.finish();
					System.gc();
					System.exit(0);
					
					bgSprite.setAlpha(1);
					playButton.setAlpha(1);
					moreFunButton.setAlpha(1);
					logo_1.setAlpha(1);
					logo_2.setAlpha(1);
					rateUsButton.setAlpha(1);
				}
				
				return true;
			}
		};

		dialogRateUsYes = new Sprite(0, 0, ResourceManager.getInstance().mRateUsDialogYesRegion, ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public void onAttached()
			{
				registerTouchArea(this);
				// The zoom modifier runs only while attached; onDetached clears it so it doesn't
				// keep running on a detached sprite.
				dialogRateUsYes.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached()
			{
				unregisterTouchArea(this);
				dialogRateUsYes.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					isDialogRateUsShown = false;
					
					// Logs a "RATE US" analytics event before leaving for the store.
					Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "RATE US", null);
					
					// The market scheme with this app's package name opens its own store listing.
					String url = "market://details?id=" + ResourceManager.getInstance().activity.getPackageName();
		    		   
				   Intent i = new Intent(Intent.ACTION_VIEW);
				   i.setData(Uri.parse(url));
				   
				   // If no app handles the market URL, startActivity throws; the catch prints it
				   // so the exit below still happens.
				   try 
				   {
				   	ResourceManager.getInstance().activity.startActivity(i);
				   } catch (Exception e) {
				   		e.printStackTrace();
				   }
					
					// Open the store page first, then close the app
					ResourceManager.getInstance().activity.finish();
					System.gc();
					System.exit(0);
					
					bgSprite.setAlpha(1);
					playButton.setAlpha(1);
					moreFunButton.setAlpha(1);
					logo_1.setAlpha(1);
					logo_2.setAlpha(1);
					rateUsButton.setAlpha(1);
				}
				
				return true;
			}
		};

		//Set width and height of each sprite
		
		Utility.getInstance().setHeightAndWidth(dialogRateUs);
		// Sizing must come before positioning, because the dialog layout below uses these widths
		// and heights.
		Utility.getInstance().setHeightAndWidth(dialogRateUsNo);
		Utility.getInstance().setHeightAndWidth(dialogRateUsYes);
		
		// As children, the two buttons are positioned relative to the dialog and move with it.
		dialogRateUs.attachChild(dialogRateUsNo);
		dialogRateUs.attachChild(dialogRateUsYes);

		//Create and register other sprites 
		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(0), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		
		playButton = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(3), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public void onAttached()
			{
				registerTouchArea(this);
				// Scale center at the sprite's middle makes the zoom pulse around its center
				// instead of its top-left corner.
				playButton.setScaleCenter(playButton.getWidth()/2, playButton.getHeight()/2);
				
				playButton.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached()
			{
				unregisterTouchArea(this);
				playButton.clearEntityModifiers();
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Taps are ignored while the rate dialog is flagged as shown.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isDialogRateUsShown==false)
				{
					// loading the cached ads
					Chartboost.cacheInterstitial("MainMenu");
					Chartboost.cacheInterstitial("GameLoopEnd");

					ResourceManager.getInstance().buttonSound.play();
					
					// Menu music pauses, mainMenuMusic records that, and the gameplay track starts
					// looping.
					ResourceManager.getInstance().mainMenuBgMusic.pause();
					ResourceManager.getInstance().mainMenuMusic = false;
					ResourceManager.getInstance().gamePlayBgMusic.play();
					ResourceManager.getInstance().gamePlayBgMusic.setLooping(true);

					// A new scene instance is created on every tap.
					SceneManager.getInstance().showScene(new Step1SelectChocolate());
				}
				return true;
			}
		};

		moreFunButton = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(2), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public void onAttached()
			{
				registerTouchArea(moreFunButton);
				// Rotation center at the middle makes the wobble turn around the sprite's center.
				moreFunButton.setRotationCenter(moreFunButton.getWidth()/2, moreFunButton.getHeight()/2);
				moreFunButton.registerEntityModifier(Utility.getInstance().rotateModifier(0.1f, 5.0f));
				super.onAttached();
			}

			@Override
			public void onDetached()
			{
				unregisterTouchArea(moreFunButton);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isDialogRateUsShown==false)
				{
					ResourceManager.getInstance().buttonSound.play();
					Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnMoreGames", null);
				
					// Store search URL listing the publisher's apps.
					String url = "market://search?q=pub:Example Games Studio";
					 
	    		    Intent i = new Intent(Intent.ACTION_VIEW);
	    		    i.setData(Uri.parse(url));
	    		   
	    		    try 
	    		    {
						ResourceManager.getInstance().activity.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return true;
			}
		};

		logo_1 = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		// Both logos share texture region 1 and are placed 20 units apart below, giving an offset
		// double image.
		logo_2 = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		rateUsButton = new Sprite(0, 0, ResourceManager.getInstance().mSplashTexturePackTextureRegionLibrary.get(4), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public void onAttached()
			{
				registerTouchArea(rateUsButton);
				rateUsButton.setRotationCenter(rateUsButton.getWidth()/2, rateUsButton.getHeight()/2);
				rateUsButton.registerEntityModifier(Utility.getInstance().rotateModifier(0.1f, 5.0f));
				super.onAttached();
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && isDialogRateUsShown==false)
				{
					ResourceManager.getInstance().buttonSound.play();
					Utility.getInstance().generateGAEvent(AppConsts.GA_CATEGORY, AppConsts.GA_ACTION, "mBtnRateUs", null);
					
					String url = "market://details?id=" + ResourceManager.getInstance().activity.getPackageName();
					 
	    		    Intent i = new Intent(Intent.ACTION_VIEW);
	    		    i.setData(Uri.parse(url));
	    		   
	    		    try 
	    		    {
						ResourceManager.getInstance().activity.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return true;
			}

			@Override
			public void onDetached()
			{
				unregisterTouchArea(rateUsButton);
				rateUsButton.clearEntityModifiers();
				super.onDetached();
			}
		};


		//Set dimension of each sprite
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setSize(playButton, 1f);
		
		Utility.getInstance().setHeightAndWidth(logo_1);
		Utility.getInstance().setHeightAndWidth(logo_2);
		Utility.getInstance().setHeightAndWidth(moreFunButton);
		Utility.getInstance().setHeightAndWidth(rateUsButton);
		
		//Set the position of each sprite
		bgSprite.setPosition(0, 0);
		// Utility.getX and getY take each number together with the camera width or height, so
		// placement follows the camera size.
		playButton.setPosition(Utility.getInstance().getX(310, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(400, ResourceManager.getInstance().cameraHeight));
		// Depends on playButton already being sized and placed: its y is the play button's bottom
		// edge plus getY(40, cameraHeight).
		moreFunButton.setPosition(Utility.getInstance().getX(265, ResourceManager.getInstance().cameraWidth), (playButton.getY()+playButton.getHeight())+Utility.getInstance().getY(40, ResourceManager.getInstance().cameraHeight));
		logo_1.setPosition(Utility.getInstance().getX(85, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(85, ResourceManager.getInstance().cameraHeight));
		logo_2.setPosition(Utility.getInstance().getX(105, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(105, ResourceManager.getInstance().cameraHeight));
		rateUsButton.setPosition(Utility.getInstance().getX(20, ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(20, ResourceManager.getInstance().cameraHeight));
		
		// The dialog starts parked off-screen to the left, e.g. cameraWidth 800 gives x = -1600.
		dialogRateUs.setX(-2.0f*ResourceManager.getInstance().cameraWidth);
		// Slightly above vertical center: cameraHeight 480 and dialog height 280 give y = 200 /
		// 2.5 = 80.
		dialogRateUs.setY((ResourceManager.getInstance().cameraHeight-dialogRateUs.getHeight())/2.5f);
		
		// "No" sits at 20% and "Yes" at 70% of the dialog width, both bottom-aligned; a 500-wide
		// dialog puts them at x 100 and 350.
		dialogRateUsNo.setPosition( dialogRateUs.getWidth()* 0.2f, dialogRateUs.getHeight()-dialogRateUsNo.getHeight());
		dialogRateUsYes.setPosition( dialogRateUs.getWidth()* 0.7f, dialogRateUs.getHeight()-dialogRateUsYes.getHeight());

		//Attach all the sprite to this scene
		
		attachChild(bgSprite);
		attachChild(moreFunButton);
		attachChild(logo_1);
		attachChild(logo_2);
		attachChild(playButton);
		attachChild(rateUsButton);
		attachChild(dialogRateUs);	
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
	 * Nothing is unloaded here; resources loaded in onLoadScene stay loaded after the menu goes.
	 */
	@Override
	public void onUnloadScene()
	{
	
	
	}

}
