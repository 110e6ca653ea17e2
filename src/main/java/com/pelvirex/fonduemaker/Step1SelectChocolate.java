/*
 * Builds and runs the chocolate-picking step, where the player chooses one of four chocolates
 * before moving on to melting it. onLoadScene loads the step's textures through ResourceManager,
 * creates each sprite from a fixed index of the step's texture-region library, sizes the sprites
 * with Utility, places them relative to the camera size and attaches them. Tapping a chocolate
 * moves the selection tag above it, plays a sound and writes the matching CHOCOLATE_TYPE into
 * ResourceManager.selectedChocolateType, which the melt step reads. Tapping the pulsing next
 * button shows a new Step2MeltChocolate, and onUnloadScene releases the step's resources.
 */
package com.pelvirex.fonduemaker;

import com.pelvirex.fonduemaker.arch.ManagedScene;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;
import com.pelvirex.fonduemaker.utility.Utility;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/**
 * Scene for choosing the chocolate; its sprite fields stay null until onLoadScene has run.
 */
public class Step1SelectChocolate extends ManagedScene {

	/**
	 * Eagerly created shared instance; the public constructor still lets callers build separate
	 * instances, each with its own sprites.
	 */
	private static final Step1SelectChocolate INSTANCE = new Step1SelectChocolate();

	public final String TAG = Step1SelectChocolate.class.getCanonicalName();

	private Sprite bgSprite, textSelectChocolate, chocolate1, chocolate2,
			chocolate3, chocolate4, selectTag, next;

	/**
	 * Binding on action down makes a touch's later move and up events go to the scene or touch
	 * area that received its ACTION_DOWN.
	 */
	public Step1SelectChocolate() {
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step1SelectChocolate getInstance() {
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
		// Must run first, because every sprite below takes its region from
		// mStep1TexturePackTextureRegionLibrary.
		ResourceManager.getInstance().loadScene_Step1();
		
		bgSprite = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(0),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		textSelectChocolate = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(7),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		// Each chocolate registers itself as a touch area when it is attached and unregisters when
		// detached, so it only gets touches while it is in the scene.
		chocolate1 = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(1),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			                final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {

				// Selection happens on ACTION_UP only; down and move events fall through to the
				// return below and change nothing.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					selectChocolate(this);
					ResourceManager.getInstance().positive.play();
					// The last chocolate tapped wins; Step2MeltChocolate reads this field in its
					// onLoadScene to choose its solid-chocolate texture.
					ResourceManager.getInstance().selectedChocolateType = CHOCOLATE_TYPE.TYPE_1;
				}
				// Returning true for every action reports the touch as handled, including the down
				// and move events that do nothing here.
				return true;
			}
		};
		
		chocolate2 = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(2),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			                final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					selectChocolate(this);
					ResourceManager.getInstance().positive.play();
					ResourceManager.getInstance().selectedChocolateType = CHOCOLATE_TYPE.TYPE_2;
				}
				return true;
			}
		};
		
		chocolate3 = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(3),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			                final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					selectChocolate(this);
					ResourceManager.getInstance().positive.play();
					ResourceManager.getInstance().selectedChocolateType = CHOCOLATE_TYPE.TYPE_3;
				}
				return true;
			}
		};
		
		chocolate4 = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(4),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			                final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					selectChocolate(this);
					ResourceManager.getInstance().positive.play();
					ResourceManager.getInstance().selectedChocolateType = CHOCOLATE_TYPE.TYPE_4;
				}
				return true;
			}
		};
		// Has no touch handling; only selectChocolate moves it onto the chosen chocolate.
		selectTag = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(6),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		// Next Button.
		next = new Sprite(
		                0.00f,
		                0.00f,
		                ResourceManager.getInstance().mStep1TexturePackTextureRegionLibrary.get(5),
		                ResourceManager.getInstance().engine
		                                .getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				// The zoom pulse is registered each time the button is attached.
				registerEntityModifier(Utility.getInstance()
				                .zoomInOutModifier(0.5f));
				super.onAttached();
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(this);
				super.onDetached();
			}

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			                final float pTouchAreaLocalX,
			                final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					ResourceManager.getInstance().buttonSound.play();
					// Builds a new Step2MeltChocolate instead of using its getInstance; that scene
					// picks its texture from selectedChocolateType in its own onLoadScene.
					SceneManager.getInstance().showScene(
					                new Step2MeltChocolate());
				}
				return true;
			}
		};
		
		// Set size.
		Utility.getInstance().setHeightAndWidth(bgSprite);
		// Sizing has to come before positioning, since the positions below subtract getWidth and
		// getHeight and selectChocolate centres the tag with them.
		Utility.getInstance().setHeightAndWidth(textSelectChocolate);
		Utility.getInstance().setHeightAndWidth(chocolate1);
		Utility.getInstance().setHeightAndWidth(chocolate2);
		Utility.getInstance().setHeightAndWidth(chocolate3);
		Utility.getInstance().setHeightAndWidth(chocolate4);
		Utility.getInstance().setHeightAndWidth(selectTag);
		Utility.getInstance().setHeightAndWidth(next);
		
		// Set Position.
		textSelectChocolate.setPosition(ResourceManager.getInstance().cameraWidth * 0f, ResourceManager.getInstance().cameraHeight * 0);
		// Each chocolate is placed by its right and lower edges: x is a fraction of cameraWidth
		// minus the sprite width, y a fraction of cameraHeight minus its height; on an 800 by 480
		// camera chocolate1's right edge lands at 200 and its lower edge at 384.
		chocolate1.setPosition(ResourceManager.getInstance().cameraWidth * 0.25f - chocolate1.getWidth(), ResourceManager.getInstance().cameraHeight * 0.80f - chocolate1.getHeight());
		chocolate2.setPosition(ResourceManager.getInstance().cameraWidth * 0.47f - chocolate2.getWidth(), ResourceManager.getInstance().cameraHeight * 0.70f - chocolate2.getHeight());
		chocolate3.setPosition(ResourceManager.getInstance().cameraWidth * 0.65f - chocolate3.getWidth(), ResourceManager.getInstance().cameraHeight * 0.83f - chocolate3.getHeight());
		chocolate4.setPosition(ResourceManager.getInstance().cameraWidth * 0.85f - chocolate4.getWidth(), ResourceManager.getInstance().cameraHeight * 0.73f - chocolate4.getHeight());
		next.setPosition(Utility.getInstance().getX(410,ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(20,ResourceManager.getInstance().cameraHeight));

		// Attach to Scene.
		this.attachChild(bgSprite);
		this.attachChild(textSelectChocolate);
		this.attachChild(chocolate1);
		this.attachChild(chocolate2);
		this.attachChild(chocolate3);
		this.attachChild(chocolate4);
		// Attach order sets draw order, so selectTag draws over the chocolates; next goes last,
		// and attaching it starts its touch area and zoom pulse.
		this.attachChild(selectTag);
		this.attachChild(next);
		
		// Only the tag moves here; selectedChocolateType is left unchanged until a chocolate is
		// tapped.
		selectChocolate(chocolate1); // Place the select tag above Chocolate 1.
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		ResourceManager.getInstance().unloadScene_Step1();
		// The sound is paused only when it is currently playing, so unloading while it is silent
		// leaves it untouched.
		if(ResourceManager.getInstance().pouring.isPlaying()){
			ResourceManager.getInstance().pouring.pause();
		}
	}
	
	public enum FRUIT_TYPE { FRUIT_1, FRUIT_2, FRUIT_3, FRUIT_4, FRUIT_5, FRUIT_6 };
	/**
	 * Values written by the four chocolate handlers into ResourceManager.selectedChocolateType;
	 * Step2MeltChocolate compares against TYPE_4 to pick its texture.
	 */
	public enum CHOCOLATE_TYPE { TYPE_1, TYPE_2, TYPE_3, TYPE_4 };
	
	/**
	 * Centres the tag horizontally over the given sprite and lifts it 1.3 tag heights above the
	 * sprite's y; for a sprite at x 100, width 80 and y 300 and a 40 by 40 tag, the tag goes to x
	 * 120 and y 248.
	 */
	private void selectChocolate(Sprite pSelectedChocolateSprite) {
		selectTag.setPosition(pSelectedChocolateSprite.getX() + pSelectedChocolateSprite.getWidth() / 2 - selectTag.getWidth() / 2 
				, pSelectedChocolateSprite.getY() - selectTag.getHeight() * 1.3f);
	}
	
}
