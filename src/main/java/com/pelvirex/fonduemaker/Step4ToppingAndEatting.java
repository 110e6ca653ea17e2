/*
 * Runs the last fondue step as one shared scene: it puts the chosen fruits on a plate, lets the
 * player pick toppings from a slide-in panel and drag them around, then captures the finished
 * plate and opens the eating dialog. onLoadScene loads the step's textures and builds the buttons.
 * It then calls initMakingItem to build the plate and fruits from ResourceManager.fruitList, and
 * initOptionLayers to build the topping panel and a full-screen touch blocker. Buttons are shown
 * or hidden by moving them on or off screen. Touch areas are registered and unregistered around
 * the panel slide so that only one set of controls is active at a time. Eat takes two screen
 * captures in turn, the second with toppings and fruits hidden.
 */
package com.pelvirex.fonduemaker;

import android.app.ProgressDialog;

import com.chartboost.sdk.Chartboost;
import com.pelvirex.fonduemaker.arch.EatingDialog;
import com.pelvirex.fonduemaker.arch.ManagedScene;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;
import com.pelvirex.fonduemaker.utility.Utility;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step4ToppingAndEatting extends ManagedScene {
	/**
	 * Shared scene returned by getInstance; its fields hold the sprites that the touch handlers
	 * and helper methods below reach across calls.
	 */
	private static final Step4ToppingAndEatting INSTANCE = new Step4ToppingAndEatting();
	private static final String TAG = Step4ToppingAndEatting.class.getCanonicalName();
	public Sprite bgSprite;
	private Sprite btnTopping, btnEat, next, btnMainMenu, btnMakeMore;
	private Sprite bgToppingsOptionLayer;
	private Rectangle bgOptionRectangle;
	/**
	 * Options are the seven panel items built in initOptionLayers. The added list holds toppings
	 * placed on the plate. addTopping creates it only on the first topping, so it stays null until
	 * then, which is why the Eat code checks it for null.
	 */
	private ArrayList<Sprite> toppingsOptionsArrayList, toppingAddedArrayList;
	private ProgressDialog progressDialog;
	private Sprite plate;
	/**
	 * Fruits attached to the plate, in fruitList order; Eat hides them for the second capture and
	 * onEatCaptureFailed shows them again.
	 */
	private ArrayList<Sprite> fruitSpriteArrayList;
	/**
	 * Counts taps on next.
	 */
	protected int nextCounter = 0;
	protected Sprite syrup;
	
	/**
	 * Binding on action down and move keeps sending move events to the entity that got the down. A
	 * dragged topping therefore keeps following the finger even when the finger moves faster than
	 * the sprite.
	 */
	public Step4ToppingAndEatting() {
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	public static Step4ToppingAndEatting getInstance() {
		return INSTANCE;
	}



	@Override
	public Scene onLoadingScreenLoadAndShown() {
		return null;
	}

	@Override
	public void onLoadingScreenUnloadAndHidden() {
	}

	@Override
	public void onLoadScene() {
		// Textures must be loaded first, because every sprite here reads a region from the step 4
		// library by index: 0 background, 1 eat, 2 next, 9 topping, 11 main menu, 12 make more.
		// Further down, 3 to 8 are fruits, 10 the panel, 13 the plate and 14 to 20 the toppings.
		ResourceManager.getInstance().loadScene_Step4();
		bgSprite = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(0), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		next = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(2), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			// Each button registers itself as a touch area when attached and unregisters when
			// detached, so touchability follows the scene graph.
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Acts on release only; returning true below still consumes down and move.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().wow.play();
					nextCounter++;
					// Setting x to cameraWidth puts next just past the right edge, so it can't be
					// tapped again.
					next.setPosition(ResourceManager.getInstance().cameraWidth,next.getY());
					btnTopping.clearEntityModifiers();
					// Slides the topping button over 0.5 s from its y to -1.2 times its height,
					// fully above the top edge; e.g. a height of 100 ends at y -120.
					btnTopping.registerEntityModifier(new MoveYModifier(0.5f, btnTopping.getY(),-btnTopping.getHeight() * 1.2f, new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
							// Shows the Chartboost interstitial for this location when one is
							// cached, otherwise the activity's own interstitial.
							if(Chartboost.hasInterstitial("GameLoopEnd")) {
								Chartboost.showInterstitial("GameLoopEnd");
							} else {
								ResourceManager.getInstance().activity.displayInterstitial();
							}
						}
						
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							
							// Once the topping button is gone, the three end buttons slide in from
							// their off-screen start. Eat goes to 16% of camera height, main menu
							// and make more to 3%, and Eat then starts a zoom pulse.
							btnEat.registerEntityModifier(new MoveYModifier(0.5f, btnEat.getY(),ResourceManager.getInstance().cameraHeight * 0.16f));
							btnMainMenu.registerEntityModifier(new MoveYModifier(0.5f, btnMainMenu.getY(),ResourceManager.getInstance().cameraHeight * 0.03f));
							btnMakeMore.registerEntityModifier(new MoveYModifier(0.5f, btnMakeMore.getY(),ResourceManager.getInstance().cameraHeight * 0.03f));
							
							btnEat.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
						}
					}));
				}
				return true;
			}
		};
		btnTopping = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(9), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// onOptionButtonClick takes the panel and its option list as arguments and
					// slides that panel in.
					Step4ToppingAndEatting.this.onOptionButtonClick(Step4ToppingAndEatting.this.bgToppingsOptionLayer,Step4ToppingAndEatting.this.toppingsOptionsArrayList);
				}
				return true;
			}
		};
		btnEat = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(1), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
					// The three end buttons go past the right edge so neither capture shows them;
					// onEatCaptureFailed brings them back.
					btnEat.setPosition(ResourceManager.getInstance().cameraWidth,btnEat.getY());
					btnMainMenu.setPosition(ResourceManager.getInstance().cameraWidth,btnMainMenu.getY());
					btnMakeMore.setPosition(ResourceManager.getInstance().cameraWidth,btnMakeMore.getY());

					// ProgressDialog is an Android view and must be created on the UI thread, so
					// it is posted there.
					ResourceManager.getInstance().activity.runOnUiThread(new Runnable()
					{

					@Override
					public void run()
					{
						progressDialog = ProgressDialog.show(ResourceManager.getInstance().activity, "Please Wait....", "Preparing Your Fondue", true);
					}
					});
					
					// First capture keeps the toppings and fruits; the second one is taken after hiding them
					ScreenCapture.IScreenCaptureCallback onsavingFirstFile = new ScreenCapture.IScreenCaptureCallback() {
						
						@Override
						public void onScreenCaptureFailed(String filepath, Exception exception) {
							onEatCaptureFailed();
						}
						
						@Override
						public void onScreenCaptured(String filepath) {
							
							// Second step: after the first capture succeeds, toppings and fruits
							// are hidden and a second capture is taken with label b.
							if(toppingAddedArrayList != null) {
								for(int i=0;i<toppingAddedArrayList.size();i++) {
									toppingAddedArrayList.get(i).setVisible(false);
								}
							}
							for(Sprite s :fruitSpriteArrayList) {
								s.setVisible(false);
							}
							
							Utility.save(Step4ToppingAndEatting.this, ResourceManager.getInstance().activity, (int)ResourceManager.getInstance().cameraWidth,(int)ResourceManager.getInstance().cameraHeight ,new ScreenCapture.IScreenCaptureCallback() {
								@Override
								public void onScreenCaptured(String filepath) {
									// Both captures are done, so the wait dialog closes and the
									// eating dialog opens.
									progressDialog.dismiss();
									new EatingDialog(ResourceManager.getInstance().activity).show();
								}

								@Override
								public void onScreenCaptureFailed(String filepath,
										Exception exception) {
									onEatCaptureFailed();
								}
							},"b");
							
						}
					};
					// First capture, label a, at full camera size with everything visible. The
					// second capture starts only from this one's success callback, so the two
					// never overlap.
					Utility.save(Step4ToppingAndEatting.this, ResourceManager.getInstance().activity, (int)ResourceManager.getInstance().cameraWidth,(int)ResourceManager.getInstance().cameraHeight ,onsavingFirstFile,"a");
				}
				return true;
			}
		};
		btnMainMenu = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(11), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) {
					// Going back to the main menu pauses the game music, flags mainMenuMusic,
					// clears state through Utility, shows an interstitial and then switches scene.
					ResourceManager.getInstance().gamePlayBgMusic.pause();
					ResourceManager.getInstance().mainMenuMusic = true;
					ResourceManager.getInstance().buttonSound.play();
					Utility.getInstance().clearAll();
					if(Chartboost.hasInterstitial("MainMenu")) {
						Chartboost.showInterstitial("MainMenu");
					} else {
						ResourceManager.getInstance().activity.displayInterstitial();
					}
					SceneManager.getInstance().showMainMenu();
				} 
				return true;
			}
		};
		btnMakeMore = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(12), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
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
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP) 
				{
					ResourceManager.getInstance().buttonSound.play();
					// Clears state and sets showCB before starting a fresh run at a new
					// Step1SelectChocolate scene.
					Utility.getInstance().clearAll();
					ResourceManager.getInstance().showCB = true;
					SceneManager.getInstance().showScene(new Step1SelectChocolate());
				}
				return true;
			}
		};
		
		// Background and next are sized by setHeightAndWidth, the buttons by setSize with a scale
		// factor.
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setHeightAndWidth(next);
		Utility.getInstance().setSize(btnTopping, 0.5f);
		Utility.getInstance().setSize(btnEat, 0.5f);
		Utility.getInstance().setSize(btnMainMenu, 0.35f);
		Utility.getInstance().setSize(btnMakeMore, 0.35f);
		
		bgSprite.setPosition(0, 0);
		// Subtracting half the width centers a sprite on a fraction of the camera width; e.g.
		// cameraWidth 800 and a 160-wide next give x = 800 * 0.85 - 80 = 600.
		next.setPosition(ResourceManager.getInstance().cameraWidth * 0.85f - next.getWidth() / 2, ResourceManager.getInstance().cameraHeight * 0.8f);
		btnTopping.setPosition(ResourceManager.getInstance().cameraWidth * 0.5f - btnTopping.getWidth() / 2,ResourceManager.getInstance().cameraHeight * 0.03f);
		// Eat, main menu and make more start at y equal to minus their height, just above the top
		// edge, and stay hidden until next slides them in.
		btnEat.setPosition(ResourceManager.getInstance().cameraWidth * 0.5f - btnEat.getWidth() / 2,-btnEat.getHeight());
		btnMainMenu.setPosition(ResourceManager.getInstance().cameraWidth * 0.25f - btnMainMenu.getWidth() / 2,-btnMainMenu.getHeight());
		btnMakeMore.setPosition(ResourceManager.getInstance().cameraWidth * 0.75f - btnMakeMore.getWidth() / 2,-btnMakeMore.getHeight());
		
		this.attachChild(bgSprite);
		this.attachChild(btnTopping);
		this.attachChild(btnEat);
		this.attachChild(btnMainMenu);
		this.attachChild(btnMakeMore);
		this.attachChild(next);
		
		// Rotation center at the sprite's middle, so the rotate modifier wobbles the topping
		// button in place.
		btnTopping.setRotationCenter(btnTopping.getWidth() / 2, btnTopping.getHeight() / 2);
		btnTopping.registerEntityModifier(Utility.getInstance().rotateModifier(0.5f, 5));
				
		// initMakingItem sets plate, which addTopping reads later to place each new topping.
		initMakingItem();
		initOptionLayers();
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		// Releases what loadScene_Step4 loaded in onLoadScene.
		ResourceManager.getInstance().unloadScene_Step4();
	}
	
	// A failed capture closes the wait dialog and puts back the toppings, the fruits and the
	// three buttons as they were before Eat was tapped, so Eat can be tapped again.
	private void onEatCaptureFailed() {
		progressDialog.dismiss();
		if(toppingAddedArrayList != null) {
			for(Sprite s : toppingAddedArrayList) {
				s.setVisible(true);
			}
		}
		for(Sprite s :fruitSpriteArrayList) {
			s.setVisible(true);
		}
		// Only x is restored. Eat moved the buttons only sideways, so y stays where the slide-in
		// left it, e.g. 16% of camera height for Eat.
		btnEat.setPosition(ResourceManager.getInstance().cameraWidth * 0.5f - btnEat.getWidth() / 2,btnEat.getY());
		btnMainMenu.setPosition(ResourceManager.getInstance().cameraWidth * 0.25f - btnMainMenu.getWidth() / 2,btnMainMenu.getY());
		btnMakeMore.setPosition(ResourceManager.getInstance().cameraWidth * 0.75f - btnMakeMore.getWidth() / 2,btnMakeMore.getY());
	}
	
	private void initMakingItem()
	{
		// The plate is centered horizontally with its y at 65% of camera height. Z index 9 plus
		// sortChildren draws it above children left at the default z index of zero, such as the
		// background and buttons.
		plate = new Sprite(0, 0,ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(13),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		Utility.getInstance().setHeightAndWidth(plate);
		plate.setPosition(ResourceManager.getInstance().cameraWidth * 0.5f - plate.getWidth()/2, ResourceManager.getInstance().cameraHeight * 0.65f);
		this.attachChild(plate);
		plate.setZIndex(9);
		this.sortChildren();
		
		fruitSpriteArrayList = new ArrayList<Sprite>();
		Sprite fruit = null;
		// Each fruitList entry picks a fruit texture (regions 3 to 8) and a scale. The sprite is
		// attached to the plate, so it moves and draws with it.
		for(int i=0;i<ResourceManager.getInstance().fruitList.size();i++) {
			switch(ResourceManager.getInstance().fruitList.get(i)) {
			case FRUIT_1 : {
				fruit = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(3), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				Utility.getInstance().setSize(fruit, 0.6f);
				plate.attachChild(fruit);
			} break;
			
			case FRUIT_2 : {
				fruit = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(4), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				Utility.getInstance().setSize(fruit, 0.8f);
				plate.attachChild(fruit);
			} break;
						
			case FRUIT_3 : {
				fruit = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(5), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				Utility.getInstance().setSize(fruit, 0.8f);
				plate.attachChild(fruit);
			} break;
			
			case FRUIT_4 : {
				fruit = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(6), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				Utility.getInstance().setSize(fruit, 0.6f);
				plate.attachChild(fruit);
			} break;
			
			case FRUIT_5 : {
				fruit = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(7), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				Utility.getInstance().setSize(fruit, 0.7f);
				plate.attachChild(fruit);
			} break;
			
			case FRUIT_6 : {
				fruit = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(8), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
				Utility.getInstance().setSize(fruit, 0.7f);
				plate.attachChild(fruit);
			} break;
			
			default : break;
			}
			
			fruitSpriteArrayList.add(fruit);
			
			// The list index, not the fruit kind, picks the slot. The six slots, in plate
			// coordinates, sit at 20%, 40%, 40%, 60%, 60% and 80% of plate width. E.g. index 1 on
			// a 400-wide plate with an 80-wide fruit gets x = 160 - 40 = 120. A seventh or later
			// fruit keeps position 0,0.
			switch(i) {
			case 0 : fruit.setPosition(plate.getWidth() * 0.20f - fruit.getWidth() / 2, plate.getHeight() * 0.5f - fruit.getHeight() / 2); break;
			case 1 : fruit.setPosition(plate.getWidth() * 0.40f - fruit.getWidth() / 2, plate.getHeight() * 0.35f - fruit.getHeight() / 2); break;
			case 2 : fruit.setPosition(plate.getWidth() * 0.40f - fruit.getWidth() / 2, plate.getHeight() * 0.65f - fruit.getHeight() / 2); break;
			case 3 : fruit.setPosition(plate.getWidth() * 0.60f - fruit.getWidth() / 2, plate.getHeight() * 0.35f - fruit.getHeight() / 2); break;
			case 4 : fruit.setPosition(plate.getWidth() * 0.60f - fruit.getWidth() / 2, plate.getHeight() * 0.65f - fruit.getHeight() / 2); break;
			case 5 : fruit.setPosition(plate.getWidth() * 0.80f - fruit.getWidth() / 2, plate.getHeight() * 0.5f - fruit.getHeight() / 2); break;
			default : break;
			}
			
		}
	}
	
	private void addTopping(int pLibraryId) {
		// Created on the first topping only.
		if(toppingAddedArrayList ==  null) {
			toppingAddedArrayList = new ArrayList<Sprite>();
		}
		// pLibraryId is the tapped option's own texture index, 14 to 20, so the topping on the
		// plate uses the same image as that option.
		Sprite topping = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(pLibraryId), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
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
		    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		    	// Dragging centers the topping on the touch point in scene coordinates; down and
		    	// up are consumed but change nothing.
		    	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
		    		setPosition(pSceneTouchEvent.getX() - getWidth() / 2,pSceneTouchEvent.getY() - getHeight() / 2);
		    	}
		    	return true;
		    }
		    
		};
		
		Utility.getInstance().setSize(topping, 1f);
		// A new topping starts horizontally centered on the plate, with its top at the plate's y.
		topping.setPosition(plate.getX() + plate.getWidth() * 0.5f - topping.getWidth() / 2, plate.getY());
		attachChild(topping);
		// Z index 50 draws toppings over the plate (9) and under the option panel (101).
		topping.setZIndex(50);
		sortChildren();
		toppingAddedArrayList.add(topping);
	}
	
	private void initOptionLayers() {
		// Transparent, camera-sized rectangle that starts past the right edge. When it is moved to
		// 0,0 and registered, it swallows every touch it covers, so taps behind the open panel do
		// nothing.
		bgOptionRectangle = new Rectangle(ResourceManager.getInstance().cameraWidth, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraHeight, ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					return true;
			}
		};
		bgOptionRectangle.setColor(0, 0, 0, 0);
		attachChild(bgOptionRectangle);
		
		
		toppingsOptionsArrayList  = new ArrayList<>();
		// The panel starts past the right edge. Its handler also consumes touches, so taps on its
		// empty parts do not fall through to what lies behind.
		bgToppingsOptionLayer = new Sprite(0, 0,ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(10).deepCopy(), ResourceManager.getInstance().engine.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					return true;
			}
		};
		Utility.getInstance().setSize(bgToppingsOptionLayer, 1);
		
		bgToppingsOptionLayer.setPosition(ResourceManager.getInstance().cameraWidth,Utility.getInstance().getY(160, ResourceManager.getInstance().cameraHeight));
		attachChild(bgToppingsOptionLayer);
		
		// Builds seven options from regions 14 to 20 as children of the panel, so the positions
		// set below are in panel coordinates.
		createOptionArraySprites(14,7,bgToppingsOptionLayer,toppingsOptionsArrayList);
		for(Sprite s : toppingsOptionsArrayList) {
			Utility.getInstance().setSize(s, 1);
		}
		
		// Each option is centered on a fixed fraction of the panel size; e.g. option 0 on a 500 by
		// 300 panel with a 60 by 60 image sits at x 225 - 30 = 195, y 90 - 30 = 60.
		toppingsOptionsArrayList.get(0).setPosition(bgToppingsOptionLayer.getWidth() * 0.45f - toppingsOptionsArrayList.get(0).getWidth() / 2,bgToppingsOptionLayer.getHeight() * 0.3f - toppingsOptionsArrayList.get(0).getHeight() / 2);
		
		toppingsOptionsArrayList.get(1).setPosition(bgToppingsOptionLayer.getWidth() * 0.65f - toppingsOptionsArrayList.get(1).getWidth() / 2,bgToppingsOptionLayer.getHeight() * 0.35f - toppingsOptionsArrayList.get(1).getHeight() / 2);
		toppingsOptionsArrayList.get(2).setPosition(bgToppingsOptionLayer.getWidth() * 0.29f - toppingsOptionsArrayList.get(2).getWidth() / 2,bgToppingsOptionLayer.getHeight() * 0.3f - toppingsOptionsArrayList.get(2).getHeight() / 2);
		toppingsOptionsArrayList.get(3).setPosition(bgToppingsOptionLayer.getWidth() * 0.8f - toppingsOptionsArrayList.get(3).getWidth() / 2,bgToppingsOptionLayer.getHeight() * 0.3f - toppingsOptionsArrayList.get(3).getHeight() / 2);
		toppingsOptionsArrayList.get(4).setPosition(bgToppingsOptionLayer.getWidth() * 0.30f - toppingsOptionsArrayList.get(4).getWidth() / 2,bgToppingsOptionLayer.getHeight() * 0.65f - toppingsOptionsArrayList.get(4).getHeight() / 2);
		toppingsOptionsArrayList.get(5).setPosition(bgToppingsOptionLayer.getWidth() * 0.55f - toppingsOptionsArrayList.get(5).getWidth() / 2,bgToppingsOptionLayer.getHeight() * 0.70f - toppingsOptionsArrayList.get(5).getHeight() / 2);
		toppingsOptionsArrayList.get(6).setPosition(bgToppingsOptionLayer.getWidth() * 0.70f - toppingsOptionsArrayList.get(6).getWidth() / 2,bgToppingsOptionLayer.getHeight() * 0.65f - toppingsOptionsArrayList.get(6).getHeight() / 2);
		
		// Z index 101 keeps the panel above the toppings (50) and the plate (9).
		bgToppingsOptionLayer.setZIndex(101);
		this.sortChildren();
		
	}
	/**
	 * Builds pTotalItem sprites from consecutive library indices starting at
	 * pFirstTextureRegionLibraryIndex. Each is attached to pBgSpriteToAttach and appended to
	 * pSpritesArrayList. Items are not registered as touch areas here; onOptionButtonClick
	 * registers them once the panel has slid in.
	 */
	public void createOptionArraySprites(final int pFirstTextureRegionLibraryIndex,final int pTotalItem, Sprite pBgSpriteToAttach, ArrayList<Sprite> pSpritesArrayList) {
		Sprite item;
		for (int i = 0; i < pTotalItem; i++) {
			
			final int requiredIndex = pFirstTextureRegionLibraryIndex + i;
			item = new Sprite(0, 0, ResourceManager.getInstance().mStep4TexturePackTextureRegionLibrary.get(requiredIndex).deepCopy(), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) 
			{
				@Override
			    public void onAttached()
			    {
			        // The library index is stored as user data when the item is attached.
			        // onOptionItemClick reads it back, so an item must be attached before it can
			        // be tapped.
			        this.setUserData(requiredIndex);
			        super.onAttached();
			    }
	
			    @Override
			    public void onDetached()
			    {
			        unregisterTouchArea(this);
			        super.onDetached();
			    }
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						onOptionItemClick(this);
					}
					return true;
				}
				
			};
			pBgSpriteToAttach.attachChild(item);
			pSpritesArrayList.add(item);
		}
	}
	
	private void onOptionItemClick(Sprite pSprite) {
		ResourceManager.getInstance().positive.play();
		// The cast needs the Integer user data that the option's onAttached stored.
		final int spriteLibraryId = (Integer)pSprite.getUserData();
		Sprite optionLayer = null;
        // Only ids 14 to 20, the range createOptionArraySprites gave the topping panel, add a
        // topping. Any other id leaves optionLayer null, and then nothing slides.
        if(spriteLibraryId >= 14 && spriteLibraryId < 21) {
        	optionLayer = bgToppingsOptionLayer;
        	addTopping(spriteLibraryId);
        }
        if(optionLayer != null) {
        	// The panel slides out over 1 second. Only when it finishes are the topping button and
        	// next made touchable again, the blocker moved off-screen and the panel and its options
        	// no longer touchable.
        	optionLayer.registerEntityModifier(new MoveXModifier(1,optionLayer.getX(), ResourceManager.getInstance().cameraWidth,new IEntityModifier.IEntityModifierListener() {
				
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier,
						IEntity pItem) {
					
				}
				
				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier,
						IEntity pItem) {
					registerTouchArea(btnTopping);
					registerTouchArea(next);
					bgOptionRectangle.setPosition(ResourceManager.getInstance().cameraWidth, 0);
					unregisterTouchArea(bgOptionRectangle);
					unregisterTouchArea(bgToppingsOptionLayer);
					for(Sprite s : toppingsOptionsArrayList) {
						unregisterTouchArea(s);
					}
				}
			}));
        }
	}
	
	private void onOptionButtonClick(final Sprite pBgSpriteLayer, final ArrayList<Sprite> optionArrayList) {
		// The panel first snaps to the right edge, then slides over 1 s to x = cameraWidth / 2 -
		// width / 2; e.g. a camera 800 wide and a panel 500 wide end at x 150.
		pBgSpriteLayer.setPosition(ResourceManager.getInstance().cameraWidth,pBgSpriteLayer.getY());
		pBgSpriteLayer.registerEntityModifier(new MoveXModifier(1,pBgSpriteLayer.getX(), ResourceManager.getInstance().cameraWidth / 2 - pBgSpriteLayer.getWidth() / 2,new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Once the panel is in place, the options and the panel become touchable, and the
				// blocker covers the screen behind them.
				for(Sprite s : optionArrayList) {
					registerTouchArea(s);
				}
				registerTouchArea(pBgSpriteLayer);
				bgOptionRectangle.setPosition(0, 0);
				registerTouchArea(bgOptionRectangle);
			}
		}));
		// Topping and next stop taking touches at once, before the slide ends, so neither can be
		// tapped while the panel is open. onOptionItemClick registers them again after the panel
		// slides out.
		unregisterTouchArea(btnTopping);
		unregisterTouchArea(next);
	}
}
