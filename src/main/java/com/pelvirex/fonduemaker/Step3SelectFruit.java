/*
 * Runs the fruit-dipping step as a scene. A pulsing prompt slides in a panel of six fruits, a tap
 * on one hangs it on the fork, and dragging the fork until that fruit touches the machine drops it
 * and leaves a small fork copy standing in the machine. fruitCounter is shared by these handlers:
 * it picks where each copy goes, brings in the next button after the fourth drop, and stops the
 * prompt and fork from coming back once enough fruits are in. Each chosen fruit type is appended
 * to ResourceManager.fruitList. Touch areas are registered and unregistered at each step to hand
 * input from the prompt to the panel's fruits and then to the fork.
 */
package com.pelvirex.fonduemaker;

import com.pelvirex.fonduemaker.arch.ManagedScene;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;
import com.pelvirex.fonduemaker.utility.Utility;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step3SelectFruit  extends ManagedScene {
	public final String TAG = Step3SelectFruit.class.getCanonicalName();

	private final static Step3SelectFruit INSTANCE = new Step3SelectFruit();
	private Sprite bgSprite;
	private Sprite  selectFlavorBg, textSelectFlavor, fruitOnFork ;
	private ArrayList<Sprite> flavorArrayList;
	private Sprite machine;
	private Sprite fork, next;
	/**
	 * Number of fruits dropped into the machine, starting at 0 and incremented once per successful
	 * drop; it reaches 6 after the sixth drop.
	 */
	private int fruitCounter;
	public enum FLAVOR_TYPE {
		FLAVOR_1, FLAVOR_2, FLAVOR_3, FLAVOR_4
	}

	/**
	 * Binding on action down sends the later move and up events of a touch to the area that got
	 * the down, so the fork keeps receiving ACTION_MOVE even when the finger moves faster than the
	 * sprite.
	 */
	public Step3SelectFruit() {		
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}    	

	public static Step3SelectFruit getInstance() {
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
		
		// Step 3 textures must be loaded first, because every sprite below takes a region from
		// mStep3TexturePackTextureRegionLibrary by index.
		ResourceManager.getInstance().loadScene_Step3();
		//**********************bg***********************************
		bgSprite = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(0),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		//****************select flavor background *********************************
		selectFlavorBg = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(17),ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			// Returning true consumes touches on the panel, so taps between fruits do not reach
			// sprites beneath it. It is only registered while the panel is shown
			// (showFlavorPanel to onFlavorSelect).
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		//****************select flavor text *********************************
		textSelectFlavor = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(18),ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				// registerTouchArea here is the scene's method, so the prompt becomes tappable and
				// starts pulsing as soon as it is added to the scene.
				registerTouchArea(this);
				this.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					showFlavorPanel();
					// showFlavorPanel has already cleared the pulse and unregistered the prompt.
					// When five fruits are already in and the sixth is being chosen, the prompt is
					// also pushed to x = cameraWidth, off the right edge. It stays there, since
					// the fork no longer returns to register it again.
					if (fruitCounter >= 5) {
						textSelectFlavor.clearEntityModifiers();
						unregisterTouchArea(textSelectFlavor);
						setPosition(ResourceManager.getInstance().cameraWidth, getY());
					}
				}
				return true;
			}
		};

		//*********machine	
		machine = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(16),ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		//********************* fork ************************		
		fork = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(2),ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			// The fork is not made touchable on attach; showFlavorPanel registers it, and the
			// listener of the return slide unregisters it.
			@Override
			public void onAttached() {
				super.onAttached();
			}
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					// A drag is taken only while the fork stays right of 20% of the camera width
					// and its bottom stays above 90% of the height. The fork's right edge then
					// follows the finger's x and its top the finger's y. With cameraWidth 800 and
					// fork width 100, touches at x 260 or less are ignored, which keeps the fork's
					// x above 160.
					if (pSceneTouchEvent.getX()-fork.getWidth()>(ResourceManager.getInstance().cameraWidth*0.2f) && pSceneTouchEvent.getY()+fork.getHeight()<(ResourceManager.getInstance().cameraHeight*0.9) ) {

						fork.setPosition(pSceneTouchEvent.getX()-fork.getWidth(),pSceneTouchEvent.getY());

					}
				} 

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// A drop counts only if the fruit hanging on the fork overlaps the machine; a
					// release anywhere else leaves the fork where it is, with the fruit still on
					// it.
					if (machine.collidesWith(fruitOnFork)) {
						fruitOnFork.detachSelf();
						// Stops the pulse started in onFlavorSelect before the fork is moved.
						fork.clearEntityModifiers();										
						// The fork restarts at the right edge and slides back to x = 0.482 of
						// camera width, the same start position that onLoadScene sets.
						fork.setPosition(ResourceManager.getInstance().cameraWidth, ((ResourceManager.getInstance().cameraHeight*0.55f)-fork.getHeight()/2));										
						// This check runs before fruitCounter++ below, so the fork returns after
						// drops one to five. After the sixth drop it stays off screen at the right
						// edge.
						if (fruitCounter < 5) {
							fork.registerEntityModifier(new MoveXModifier(1, fork.getX(),(ResourceManager.getInstance().cameraWidth*0.482f)-fork.getWidth()/2,new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									// Once the fork is back it stops taking touches, and the
									// prompt pulses and becomes tappable again for the next
									// choice.
									unregisterTouchArea(fork);
									textSelectFlavor.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
									registerTouchArea(textSelectFlavor);
								}
							}));
						}	
						//**************** fork attach *************************
						final Sprite forkCopy = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(2),ResourceManager.getInstance().engine.getVertexBufferObjectManager());
						Utility.getInstance().setSize(forkCopy, 0.6f);
						Step3SelectFruit.this.attachChild(forkCopy); 									
						// One below the machine's z of 10, so copies draw behind the machine and
						// above the background at z 1; sortChildren applies the new order.
						forkCopy.setZIndex(machine.getZIndex()-1);										
						Step3SelectFruit.this.sortChildren();						
						// Centering the rotation and scale pivots makes the flips and tilts below
						// turn the copy in place rather than about its corner.
						forkCopy.setRotationCenter(forkCopy.getWidth()/2,forkCopy.getHeight()/2);						
						forkCopy.setScaleCenter(forkCopy.getWidth()/2,forkCopy.getHeight()/2);
						fruitCounter++;
						// Odd drops are placed at 0.5 of the width, and even ones at 0.17,
						// mirrored by negating the X scale. Each pair shares a row centred at
						// 0.55, 0.5 and then 0.45 of the height. Tilts grow from 0 to 20 to 45
						// degrees, with opposite signs on the two sides.
						switch (fruitCounter) {
						//first
						case 1:
							forkCopy.setPosition(ResourceManager.getInstance().cameraWidth*0.5f,(ResourceManager.getInstance().cameraHeight*0.55f)-forkCopy.getHeight()/2);										
							break;
							//second				
						case 2 :

							forkCopy.setPosition(ResourceManager.getInstance().cameraWidth*0.17f,(ResourceManager.getInstance().cameraHeight*0.55f)-forkCopy.getHeight()/2);										
							forkCopy.setScale(-forkCopy.getScaleX(), forkCopy.getScaleY());										
							break;
							//third
						case 3:
							forkCopy.setPosition(ResourceManager.getInstance().cameraWidth*0.5f,(ResourceManager.getInstance().cameraHeight*0.5f)-forkCopy.getHeight()/2);										
							forkCopy.setRotation(-20);										

							break;
							//fourth
						case 4 :

							forkCopy.setPosition(ResourceManager.getInstance().cameraWidth*0.17f,(ResourceManager.getInstance().cameraHeight*0.5f)-forkCopy.getHeight()/2);										
							forkCopy.setScale(-forkCopy.getScaleX(), forkCopy.getScaleY());			
							forkCopy.setRotation(20);

							// The next button is added only after the fourth drop; its onAttached
							// makes it tappable, so the player can move on before all six fruits
							// are in.
							Step3SelectFruit.this.attachChild(next);
							next.setZIndex(1);			
							Step3SelectFruit.this.sortChildren();
							break;
							//fifth
						case 5 :

							forkCopy.setPosition(ResourceManager.getInstance().cameraWidth*0.5f,(ResourceManager.getInstance().cameraHeight*0.45f)-forkCopy.getHeight()/2);										
							forkCopy.setRotation(-45);										
							break;
							//sixth
						case 6 :
							forkCopy.setPosition(ResourceManager.getInstance().cameraWidth*0.17f,(ResourceManager.getInstance().cameraHeight*0.45f)-forkCopy.getHeight()/2);										
							forkCopy.setScale(-forkCopy.getScaleX(), forkCopy.getScaleY());			
							forkCopy.setRotation(45);	
							break;				
						}																											
					}
				}
				return true;
			}
		};

		//***********next button ****************************
		next = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(3),ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				this.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
				super.onAttached();
			}
			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Opens a newly built Step4ToppingAndEatting scene through SceneManager.
					SceneManager.getInstance().showScene(new Step4ToppingAndEatting());
				}
				return true;
			}
		};

		//*******************************************************************

		//******************** SET SIZE AND POSITION OF SPRITES *************
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setHeightAndWidth(selectFlavorBg);
		Utility.getInstance().setSize(textSelectFlavor, 0.6f);
		Utility.getInstance().setHeightAndWidth(machine);
		Utility.getInstance().setSize(fork, 0.6f);
		Utility.getInstance().setHeightAndWidth(next);
		//******************************************************************				
		selectFlavorBg.setPosition(ResourceManager.getInstance().cameraWidth,(ResourceManager.getInstance().cameraHeight*0.5f)-selectFlavorBg.getHeight()/2);
		textSelectFlavor.setPosition(0, 0);
		machine.setPosition((ResourceManager.getInstance().cameraWidth*0.5f)-machine.getWidth()/2,(ResourceManager.getInstance().cameraHeight*0.57f)-machine.getHeight()/2);
		// The fork is centred at 0.482 of the width and 0.55 of the height, over the machine; the
		// return slide after a drop uses the same x.
		fork.setPosition((ResourceManager.getInstance().cameraWidth*0.482f)-fork.getWidth()/2,(ResourceManager.getInstance().cameraHeight*0.55f)-fork.getHeight()/2);		

		// The next button's spot is given as 410, 20 and converted with Utility.getX and getY
		// against the camera size.
		next.setPosition(Utility.getInstance().getX(410, ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(20, ResourceManager.getInstance().cameraHeight));


		//******************************************************************	
		attachChild(bgSprite);
		attachChild(textSelectFlavor);
		attachChild(machine);		
		attachChild(fork);
		attachChild(selectFlavorBg);	
		
		// The panel at z 20 covers the fork at 15, which covers the machine at 10, so the sliding
		// panel hides the fork while it is open.
		bgSprite.setZIndex(1);
		textSelectFlavor.setZIndex(1);
		machine.setZIndex(10);		
		fork.setZIndex(15);
		selectFlavorBg.setZIndex(20);
		sortChildren();
		//******************************************************************
		flavorArrayList = new ArrayList<Sprite>();
		
		// Builds the six fruit buttons on the panel; each call attaches one and adds it to
		// flavorArrayList.
		createArraySprite(Step1SelectChocolate.FRUIT_TYPE.FRUIT_1);
		createArraySprite(Step1SelectChocolate.FRUIT_TYPE.FRUIT_2);
		createArraySprite(Step1SelectChocolate.FRUIT_TYPE.FRUIT_3);
		createArraySprite(Step1SelectChocolate.FRUIT_TYPE.FRUIT_4);
		createArraySprite(Step1SelectChocolate.FRUIT_TYPE.FRUIT_5);
		createArraySprite(Step1SelectChocolate.FRUIT_TYPE.FRUIT_6);		
	}

	protected int cropIceCrushed = 0;
	protected int itemCrop;
	protected IUpdateHandler croppingIceCrushed;

	/**
	 * Both particle fields are replaced on each call to createParticles.
	 */
	RectangleParticleEmitter	particleEmitter;
	public SpriteParticleSystem particleSystem;	
	@Override
	public void onShowScene() {				

	}

	@Override
	public void onHideScene() {				
	}

	@Override
	public void onUnloadScene() {
		ResourceManager.getInstance().unloadScene_Step3();
		// The pouring sound is paused if it is still playing, so it does not go on after this
		// scene is unloaded.
		if (ResourceManager.getInstance().pouring.isPlaying()) {
			ResourceManager.getInstance().pouring.pause();
		}
	}	

	/**
	 * Adds a particle shower using the texture at index region, emitted from a strip at design
	 * position x, y that is 20 units wide and 1 high, all converted with Utility.getX and getY.
	 */
	public void createParticles(
			int region,int x, int y) {

		particleEmitter = new RectangleParticleEmitter(Utility.getInstance().getX(x, ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(y, ResourceManager.getInstance().cameraHeight),Utility.getInstance().getX(20, ResourceManager.getInstance().cameraWidth),Utility.getInstance().getY(1, ResourceManager.getInstance().cameraHeight));
		// Emits 50 to 100 particles per second, with at most 100 alive at once.
		particleSystem = new SpriteParticleSystem(particleEmitter, 50, 100, 100, ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(region), ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		// Each particle gets a vertical speed between 0 and 200 converted units, a constant
		// vertical acceleration of the same size and a random start angle.
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(0,0,0,Utility.getInstance().getY(200, ResourceManager.getInstance().cameraHeight)));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, Utility.getInstance().getY(200, ResourceManager.getInstance().cameraHeight)));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(0.7f));
		// Particles expire after 0.7 s, so these curves run only part way. With linear steps the
		// scale reaches about 1 + 0.7 / 5 = 1.14 and alpha about 1 - 0.7 / 2 = 0.65 before
		// removal.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 1, 2));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 2, 1, 0));
		attachChild(particleSystem);
		this.sortChildren();		

	}

	//*******************************choose flavor and creating selectFlavorBg item******************
	public void createArraySprite(final Step1SelectChocolate.FRUIT_TYPE pType) {

		// Maps each fruit type to texture index 4 through 9. onFlavorSelect repeats this mapping
		// for the fruit shown on the fork, so the two switches must stay in step.
		int id = -1;
		switch (pType) {
		case FRUIT_1:
			id = 4;
			break;
		case FRUIT_2:
			id = 5;
			break;	
		case FRUIT_3:
			id = 6;
			break;
		case FRUIT_4:
			id = 7;
			break;
		case FRUIT_5:
			id = 8;
			break;	
		case FRUIT_6:
			id = 9;
			break;

		default:
			break;
		}

		// deepCopy gives each panel sprite its own region object instead of sharing the library's.
		final Sprite flavor = new Sprite(0,0,ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(id).deepCopy(),ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			
			@Override
			public void onAttached() {
				// pType is stored on attach, and onFlavorSelect reads it back. The attach in
				// createArraySprite happens before any touch can reach the sprite.
				setUserData(pType);				
				Utility.getInstance().setSize(this, 1f);
				super.onAttached();
			}
			
			@Override
			public void onDetached() {
				super.onDetached();
			}
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					onFlavorSelect(this);			
				}					
				return true;
			}
		};		
		// attachChild runs onAttached, which sizes the sprite; the position below uses that size,
		// so it must come after the attach.
		selectFlavorBg.attachChild(flavor);
		flavorArrayList.add(flavor);
		
		// Each fruit is centred at a fraction of the panel's size, in the panel's own coordinates.
		// Rows are at 0.3, 0.5 and 0.7 of the height, with x at 0.4 and 0.6 on the outer rows and
		// 0.3 and 0.7 on the middle row. With a 400-wide panel and an 80-wide fruit, FRUIT_1 sits
		// at x = 160 - 40 = 120.
		float xCoord = 0,yCoord = 0;
		switch (pType) {
		case FRUIT_1:
			xCoord = (selectFlavorBg.getWidth()*0.4f)-flavor.getWidth()/2;
			yCoord = (selectFlavorBg.getHeight()*0.3f)-flavor.getHeight()/2;
			break;

		case FRUIT_2:
			xCoord = (selectFlavorBg.getWidth()*0.6f)-flavor.getWidth()/2;
			yCoord = (selectFlavorBg.getHeight()*0.3f)-flavor.getHeight()/2;
			break;

		case FRUIT_3:
			xCoord = (selectFlavorBg.getWidth()*0.3f)-flavor.getWidth()/2;
			yCoord = (selectFlavorBg.getHeight()*0.5f)-flavor.getHeight()/2;
			break;

		case FRUIT_4:
			xCoord = (selectFlavorBg.getWidth()*0.7f)-flavor.getWidth()/2;
			yCoord = (selectFlavorBg.getHeight()*0.5f)-flavor.getHeight()/2;
			break;		

		case FRUIT_5:
			xCoord = (selectFlavorBg.getWidth()*0.4f)-flavor.getWidth()/2;
			yCoord = (selectFlavorBg.getHeight()*0.7f)-flavor.getHeight()/2;
			break;

		case FRUIT_6:
			xCoord = (selectFlavorBg.getWidth()*0.6f)-flavor.getWidth()/2;
			yCoord = (selectFlavorBg.getHeight()*0.7f)-flavor.getHeight()/2;
			break;			

		default:
			break;
		}
		flavor.setPosition(xCoord, yCoord);
	}	

	private void showFlavorPanel() {

		// While the panel is open the prompt stops pulsing and taking taps. The fork becomes
		// draggable from here until its return slide finishes.
		textSelectFlavor.clearEntityModifiers();
		unregisterTouchArea(textSelectFlavor);
		
		registerTouchArea(fork);

		// Slides the panel over one second from its current x, normally cameraWidth, to design x
		// 23. The fruits and the panel take taps only after the slide ends, so touches during the
		// motion are ignored.
		selectFlavorBg.registerEntityModifier(new MoveXModifier(1, selectFlavorBg.getX(),Utility.getInstance().getX(23, ResourceManager.getInstance().cameraWidth), new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				for(Sprite flavor : flavorArrayList){					
					registerTouchArea(flavor);
				}
				registerTouchArea(selectFlavorBg);					
			}
		}));							
	}

	private void onFlavorSelect(Sprite pSprite) {
		// Every fruit and the panel are unregistered at once, so only one fruit can be chosen per
		// opening.
		ResourceManager.getInstance().positive.play();
		
		for(Sprite flavor : flavorArrayList){
			unregisterTouchArea(flavor);			
		}
	
		unregisterTouchArea(selectFlavorBg);

		// The type stored by the fruit's onAttached is appended to fruitList, so picking the same
		// fruit twice adds it twice.
		ResourceManager.getInstance().fruitList.add((Step1SelectChocolate.FRUIT_TYPE)pSprite.getUserData());
		
		int id = 0;
		switch ((Step1SelectChocolate.FRUIT_TYPE)pSprite.getUserData()) {			
		case FRUIT_1:
			id = 4;
			break;

		case FRUIT_2:
			id = 5;
			break;


		case FRUIT_3:
			id = 6;
			break;

		case FRUIT_4:
			id = 7;
			break;		

		case FRUIT_5:
			id = 8;
			break;

		case FRUIT_6:
			id = 9;
			break;		


		default:
			break;
		}

		// Replaces the previous fruitOnFork reference; the old sprite was detached from the fork
		// when it was dropped.
		fruitOnFork = new Sprite(0, 0, ResourceManager.getInstance().mStep3TexturePackTextureRegionLibrary.get(id), ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {						
		};	
		
		Utility.getInstance().setHeightAndWidth(fruitOnFork);		
		// The position is in the fork's local space. The fruit overhangs the fork's left edge by
		// 30% of its width, and 30% of its height extends past the fork's edge at y = fork height.
		// For a 100-high fork and a 40-high fruit, y = 100 - 28 = 72.
		fruitOnFork.setPosition(-fruitOnFork.getWidth()*0.3f,fork.getHeight()-fruitOnFork.getHeight()*0.7f);				
		fork.attachChild(fruitOnFork);		
		// The fork pulses to show it is loaded and ready to drag.
		fork.registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));

		// The panel slides back to x = cameraWidth, off the right edge, ready for the next
		// opening.
		selectFlavorBg.registerEntityModifier(new MoveXModifier(1, selectFlavorBg.getX(),ResourceManager.getInstance().cameraWidth, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		}));		
	}
}
