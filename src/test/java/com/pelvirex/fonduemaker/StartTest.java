/*
 * Launches the activity and checks that the splash is current with two children, is still current
 * at 2.9 s, and is replaced by the main menu at 3.1 s, with its sprites attached, Play touchable
 * and menu music playing.
 */
package com.pelvirex.fonduemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The README's start: the launcher activity, the splash for 3 s, then the main menu with its music. */
public class StartTest extends GameTestCase {
	@Test
	public void splashThenMainMenu() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertSame(SplashScene.getInstance(), scene());
		assertEquals(2, scene().getChildCount());
		idle(2.9);
		assertSame(SplashScene.getInstance(), scene());

		MainMenu menu = toMainMenu();
		// The menu reached from the splash is a different instance from MainMenu.getInstance().
		assertNotSame(MainMenu.getInstance(), menu);
		assertSame(menu, activity.getEngine().getScene());
		assertSame(menu, menu.playButton.getParent());
		assertSame(menu, menu.bgSprite.getParent());
		assertTrue(menu.getTouchAreas().contains(menu.playButton));
		assertTrue(rm.mainMenuBgMusic.isPlaying());
		// Prints a one-line summary of the started menu to the test output.
		System.out.println("Game started: splash shown, then " + menu.getClass().getSimpleName() + " with " + menu.getChildCount() + " sprites and " + menu.getTouchAreas().size() + " touch areas; menu music playing");
	}
}
