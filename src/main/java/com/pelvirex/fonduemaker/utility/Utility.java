package com.pelvirex.fonduemaker.utility;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.pelvirex.fonduemaker.Step1SelectChocolate;
import com.pelvirex.fonduemaker.arch.ResourceManager;

import java.io.File;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;

/**
 * Sizes and positions are given on a 480 x 800 portrait design and scaled to the camera.
 */
public class Utility
{
	private static final Utility INSTANCE = new Utility();
	
	private static final float DESIGN_WIDTH = 480, DESIGN_HEIGHT = 800;
	
	public static Utility getInstance()
	{
		return INSTANCE;
	}
	
	//Scales the sprite's region to the camera on each axis
	public void setHeightAndWidth(Sprite pSprite)
	{
		pSprite.setSize(getX(pSprite.getTextureRegion().getWidth(), ResourceManager.getInstance().cameraWidth), getY(pSprite.getTextureRegion().getHeight(), ResourceManager.getInstance().cameraHeight));
	}
	
	//Scales the sprite's region by the camera's width and the factor, keeping its shape
	public void setSize(Sprite pSprite, float pFactor)
	{
		float scale = ResourceManager.getInstance().cameraWidth / DESIGN_WIDTH * pFactor;
		pSprite.setSize(pSprite.getTextureRegion().getWidth() * scale, pSprite.getTextureRegion().getHeight() * scale);
	}
	
	public float getX(float pX, float pCameraWidth)
	{
		return pX * pCameraWidth / DESIGN_WIDTH;
	}
	
	public float getY(float pY, float pCameraHeight)
	{
		return pY * pCameraHeight / DESIGN_HEIGHT;
	}
	
	//An endless pulse: up to 1.1 times the size and back, each way in pDuration seconds
	public IEntityModifier zoomInOutModifier(float pDuration)
	{
		return new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(pDuration, 1f, 1.1f), new ScaleModifier(pDuration, 1.1f, 1f)));
	}
	
	//An endless sway between pAngle and -pAngle degrees
	public IEntityModifier rotateModifier(float pDuration, float pAngle)
	{
		return new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(pDuration, 0, pAngle), new RotationModifier(pDuration * 2, pAngle, -pAngle), new RotationModifier(pDuration, -pAngle, 0)));
	}
	
	public void generateGAEvent(String pCategory, String pAction, String pLabel, Long pValue)
	{
		EasyTracker.getInstance(ResourceManager.getInstance().activity).send(MapBuilder.createEvent(pCategory, pAction, pLabel, pValue).build());
	}
	
	//Forgets the fruits and the chocolate of the last fondue
	public void clearAll()
	{
		ResourceManager.getInstance().fruitList.clear();
		ResourceManager.getInstance().selectedChocolateType = Step1SelectChocolate.CHOCOLATE_TYPE.TYPE_1;
	}
	
	/**
	 * Captures the scene on its next frame to pName.png in the app's files, then calls pCallback on
	 * the UI thread.
	 */
	public static void save(Scene pScene, final Activity pActivity, int pWidth, int pHeight, final ScreenCapture.IScreenCaptureCallback pCallback, String pName)
	{
		final ScreenCapture screenCapture = new ScreenCapture();
		pScene.attachChild(screenCapture);
		screenCapture.capture(pWidth, pHeight, new File(pActivity.getFilesDir(), pName + ".png").getPath(), new ScreenCapture.IScreenCaptureCallback()
		{
			@Override
			public void onScreenCaptured(final String pFilePath)
			{
				screenCapture.detachSelf();
				pActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						pCallback.onScreenCaptured(pFilePath);
					}
				});
			}
			
			@Override
			public void onScreenCaptureFailed(final String pFilePath, final Exception pException)
			{
				screenCapture.detachSelf();
				pActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						pCallback.onScreenCaptureFailed(pFilePath, pException);
					}
				});
			}
		});
	}
}
