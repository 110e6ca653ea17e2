/*
 * Runs the melting step: the player taps a pulsing button, the solid chocolate cross-fades into
 * melted chocolate, and only then does a next button appear that leads to Step3SelectFruit.
 * onLoadScene loads this step's textures, picks the solid-chocolate texture from the
 * ResourceManager.selectedChocolateType set in the previous step, sizes and places the sprites
 * against the camera, and attaches all of them except next, with the melted sprite hidden. The
 * button's tap handler chains entity modifiers through listeners, so each stage starts when the
 * one before it finishes. onUnloadScene releases the step's resources and pauses the pouring sound
 * if it is playing.
 */
package com.pelvirex.fonduemaker;

import com.pelvirex.fonduemaker.arch.ManagedScene;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;
import com.pelvirex.fonduemaker.utility.Utility;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class Step2MeltChocolate extends ManagedScene {

	private static final Step2MeltChocolate INSTANCE = new Step2MeltChocolate();

	public final String TAG = Step2MeltChocolate.class.getCanonicalName();

	private Sprite bgSprite, textMeltChocolate, choc_initial_state, choc_melt_state, btn, next;

	/**
	 * A touch keeps going to the scene or touch area that received its ACTION_DOWN.
	 */
	public Step2MeltChocolate() {		
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	public static Step2MeltChocolate getInstance() {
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
		// Must run before any sprite is created, since they all take regions from
		// mStep2TexturePackTextureRegionLibrary.
		ResourceManager.getInstance().loadScene_Step2();

		bgSprite = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(0),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		textMeltChocolate = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(6),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager());

		btn = new Sprite(0.00f, 0.00f,
                ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(1),
                ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
				// Sets the scale point to the middle of the button's size at attach time, which
				// already includes the 1.2 height stretch.
				setScaleCenter(this.getWidth() / 2, this.getHeight() / 2);
				registerEntityModifier(Utility.getInstance().zoomInOutModifier(0.5f));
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
					// Unregistering here means the melt can start only once; later taps on the
					// button reach no handler.
					unregisterTouchArea(this);
					ResourceManager.getInstance().buttonSound.play();
			
					// Removes the zoom pulse so it does not run alongside the rotation.
					clearEntityModifiers();
					
					// Start Animation
					this.setRotationCenter(this.getWidth() * 0.5f, this.getHeight() / 2);
					// Turns the button 45 degrees over half a second about its centre; its
					// rotation is set back to 0 when the melt finishes.
					this.registerEntityModifier(new RotationByModifier(0.5f, 45));
					
					// First stage: over 0.5 seconds the solid chocolate's alpha goes from its
					// current value to 0.9, and this listener's finish callback starts the
					// cross-fade.
					choc_initial_state.registerEntityModifier(new AlphaModifier(0.5f, choc_initial_state.getAlpha(), 0.9f, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							
							// Cross-fade from the solid to the melted chocolate.
							choc_initial_state.registerEntityModifier(new AlphaModifier(4, choc_initial_state.getAlpha(), 0));
							// Both fades take 4 seconds; only this one has a listener, so the
							// button reset and the next button wait for the melted sprite to reach
							// full alpha.
							choc_melt_state.registerEntityModifier(new AlphaModifier(4, choc_melt_state.getAlpha(), 1f, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
								}
								@Override
								public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
									btn.setRotation(0f);
									// next was not attached during load, so it first appears here
									// and, through its onAttached, becomes touchable and starts
									// pulsing.
									Step2MeltChocolate.this.attachChild(next);
								}
							}));							
						}
					}));			
				}
				return true;
			}
			
		};
		
		
		int texture_id;
		// TYPE_4 has its own solid texture at index 3; any other value, including a type that was
		// never set, takes index 2.
		if(ResourceManager.getInstance().selectedChocolateType == Step1SelectChocolate.CHOCOLATE_TYPE.TYPE_4){
			texture_id = 3; // initial state for chocolate type 4
		}else{
			texture_id = 2; // initial state shared by chocolate types 1, 2 and 3
		}	
		choc_initial_state = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(texture_id),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		choc_melt_state = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(4),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager());
		
		// Next Button.
		next = new Sprite(0.00f, 0.00f,
		                ResourceManager.getInstance().mStep2TexturePackTextureRegionLibrary.get(5),
		                ResourceManager.getInstance().engine.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(this);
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
					// Each tap builds a new Step3SelectFruit and hands it to SceneManager.
					SceneManager.getInstance().showScene(
					                new Step3SelectFruit());		
				}
				return true;
			}
		};
		
		
		//Set size.
		Utility.getInstance().setHeightAndWidth(bgSprite);
		Utility.getInstance().setHeightAndWidth(textMeltChocolate);
		Utility.getInstance().setHeightAndWidth(choc_initial_state);
		Utility.getInstance().setHeightAndWidth(choc_melt_state);
		Utility.getInstance().setHeightAndWidth(btn);
		Utility.getInstance().setHeightAndWidth(next);
		
		// Set Position.
		textMeltChocolate.setPosition(ResourceManager.getInstance().cameraWidth * 0f, ResourceManager.getInstance().cameraHeight * 0);
		// Stretches only the height by 1.2, before positioning, because the position is centred on
		// the stretched height; a 100-high button becomes 120 and its top goes to 84% of
		// cameraHeight minus 60.
		btn.setSize(btn.getWidth(), btn.getHeight()*1.2f);
		btn.setPosition(ResourceManager.getInstance().cameraWidth * 0.45f - btn.getWidth()/2, ResourceManager.getInstance().cameraHeight * 0.84f - btn.getHeight()/2);
		// Both chocolate sprites are centred at 44.5% of cameraWidth with their lower edges near
		// 73% of cameraHeight, the melted one slightly lower, so one fades in where the other
		// fades out.
		choc_initial_state.setPosition(ResourceManager.getInstance().cameraWidth * 0.445f - choc_initial_state.getWidth()/2, ResourceManager.getInstance().cameraHeight * 0.73f - choc_initial_state.getHeight());
		choc_melt_state.setPosition(ResourceManager.getInstance().cameraWidth * 0.445f - choc_melt_state.getWidth()/2, ResourceManager.getInstance().cameraHeight * 0.735f - choc_melt_state.getHeight());
		next.setPosition(Utility.getInstance().getX(410,ResourceManager.getInstance().cameraWidth), Utility.getInstance().getY(20,ResourceManager.getInstance().cameraHeight));
		
		// Attach to Scene.
		this.attachChild(bgSprite);
		this.attachChild(textMeltChocolate);
		this.attachChild(choc_initial_state);
		this.attachChild(choc_melt_state);
		// The melted sprite draws over the solid one and btn over both, because of the attach
		// order; next is not attached until the melt ends.
		this.attachChild(btn);
		
		// Keeps the melted chocolate invisible until the cross-fade raises its alpha to 1.
		choc_melt_state.setAlpha(0);
	}

	@Override
	public void onShowScene() {
	}

	@Override
	public void onHideScene() {
	}

	@Override
	public void onUnloadScene() {
		ResourceManager.getInstance().unloadScene_Step2();
		if(ResourceManager.getInstance().pouring.isPlaying()){
			ResourceManager.getInstance().pouring.pause();
		}
	}
}
