package com.pelvirex.fonduemaker.arch;

import org.andengine.entity.scene.Scene;

/**
 * A scene that SceneManager loads, shows, hides and unloads. Unloading leaves nothing of the last
 * load behind, so a scene shown again builds afresh.
 */
public abstract class ManagedScene extends Scene
{
	public boolean isLoaded = false;
	
	public void onLoadManagedScene()
	{
		onLoadScene();
		isLoaded = true;
	}
	
	public void onShowManagedScene()
	{
		onShowScene();
	}
	
	public void onHideManagedScene()
	{
		onHideScene();
	}
	
	public void onUnloadManagedScene()
	{
		if(isLoaded)
		{
			isLoaded = false;
			onUnloadScene();
			detachChildren();
			clearTouchAreas();
			clearUpdateHandlers();
			clearEntityModifiers();
		}
	}
	
	//A scene with a loading screen returns it here; null means it has none
	public abstract Scene onLoadingScreenLoadAndShown();
	public abstract void onLoadingScreenUnloadAndHidden();
	public abstract void onLoadScene();
	public abstract void onShowScene();
	public abstract void onHideScene();
	public abstract void onUnloadScene();
}
