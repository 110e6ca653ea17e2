package com.pelvirex.fonduemaker.arch;

import com.pelvirex.fonduemaker.MainMenu;

/**
 * Shows one scene at a time: the scene on screen is hidden and unloaded before the next one loads,
 * so resources that both use are loaded again for the next.
 */
public class SceneManager
{
	private static final SceneManager INSTANCE = new SceneManager();
	
	public ManagedScene mCurrentScene;
	
	public static SceneManager getInstance()
	{
		return INSTANCE;
	}
	
	public void showScene(ManagedScene pManagedScene)
	{
		if(mCurrentScene != null)
		{
			mCurrentScene.onHideManagedScene();
			mCurrentScene.onUnloadManagedScene();
		}
		pManagedScene.onLoadManagedScene();
		pManagedScene.onShowManagedScene();
		ResourceManager.getInstance().engine.setScene(pManagedScene);
		mCurrentScene = pManagedScene;
	}
	
	public void showMainMenu()
	{
		showScene(MainMenu.getInstance());
	}
}
