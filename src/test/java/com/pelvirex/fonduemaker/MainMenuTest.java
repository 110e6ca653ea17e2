/*
 * Each test idles past the splash to the main menu, then taps sprites through the surface view. It
 * checks what followed: the button sound's play count, the last analytics hit, the next started
 * intent and the current scene. Back is sent as a single key-down event, which reaches
 * GameActivity.onKeyDown. The dialog's two buttons end the process, so tapAndTrapExit turns that
 * exit into an exception the test can check.
 */
package com.pelvirex.fonduemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.chartboost.sdk.Chartboost;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelvirex.fonduemaker.utility.AppConsts;

import java.security.Permission;
import java.util.List;
import java.util.Map;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The main menu's buttons, and the rate-us dialog that the Back key opens. */
@SuppressWarnings("removal")
public class MainMenuTest extends GameTestCase {
	/**
	 * Set by each test from toMainMenu.
	 */
	private MainMenu menu;

	/**
	 * Only the most recent hit is checked, so an earlier hit cannot satisfy it.
	 */
	private void assertEvent(String pLabel) {
		List<Map<String, String>> hits = EasyTracker.getInstance(activity).getSentHits();
		// An empty list makes this index -1 and throws.
		Map<String, String> hit = hits.get(hits.size() - 1);
		assertEquals(AppConsts.GA_CATEGORY, hit.get("category"));
		assertEquals(AppConsts.GA_ACTION, hit.get("action"));
		assertEquals(pLabel, hit.get("label"));
	}

	private void assertViewIntent(String pUri) {
		// Robolectric hands each started intent out once and gives null when none is left.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(pUri, intent.getDataString());
	}

	private void back() {
		// Only a key-down is sent; that is the event onKeyDown handles.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void playCachesAdsSwitchesMusicAndShowsStep1() {
		menu = toMainMenu();
		// Counted relative to before the tap, because the menu may have played sounds already.
		int sounds = rm.buttonSound.getPlayCount();
		tap(menu.playButton);
		// Tapping Play caches both interstitial locations that later scenes show.
		assertTrue(Chartboost.hasInterstitial("MainMenu"));
		assertTrue(Chartboost.hasInterstitial("GameLoopEnd"));
		assertEquals(sounds + 1, rm.buttonSound.getPlayCount());
		assertFalse(rm.mainMenuBgMusic.isPlaying());
		assertTrue(rm.gamePlayBgMusic.isPlaying());
		assertTrue(rm.gamePlayBgMusic.isLooping());
		assertTrue(scene() instanceof Step1SelectChocolate);
		assertSame(scene(), activity.getEngine().getScene());
	}

	@Test
	public void moreFunOpensTheStoreSearch() {
		menu = toMainMenu();
		int sounds = rm.buttonSound.getPlayCount();
		tap(menu.moreFunButton);
		assertEquals(sounds + 1, rm.buttonSound.getPlayCount());
		assertEvent("mBtnMoreGames");
		assertViewIntent("market://search?q=pub:Example Games Studio");
	}

	@Test
	public void rateUsOpensTheStorePage() {
		menu = toMainMenu();
		int sounds = rm.buttonSound.getPlayCount();
		tap(menu.rateUsButton);
		assertEquals(sounds + 1, rm.buttonSound.getPlayCount());
		assertEvent("mBtnRateUs");
		assertViewIntent("market://details?id=com.pelvirex.fonduemaker");
	}

	@Test
	public void backShowsTheDialogOverTheDimmedMenuAndBackAgainHidesIt() {
		menu = toMainMenu();
		back();
		assertTrue(menu.isDialogRateUsShown);
		float x = menu.dialogRateUs.getX();
		// While open, the dialog lies wholly inside the camera.
		assertTrue(x >= 0 && x + menu.dialogRateUs.getWidth() <= rm.cameraWidth);
		for (Sprite sprite : new Sprite[] { menu.bgSprite, menu.playButton, menu.moreFunButton, menu.logo_1, menu.logo_2, menu.rateUsButton }) {
			assertTrue(sprite.getAlpha() < 1);
		}
		int sounds = rm.buttonSound.getPlayCount();
		// While the dialog is open, the menu buttons play no sound and start nothing.
		tap(menu.moreFunButton);
		tap(menu.rateUsButton);
		assertEquals(sounds, rm.buttonSound.getPlayCount());
		assertNull(shadowOf(activity).getNextStartedActivity());

		back();
		assertFalse(menu.isDialogRateUsShown);
		// Closing the dialog parks it at twice the camera width to the left, as
		// GameActivity.onKeyDown sets it.
		assertEquals(-2 * rm.cameraWidth, menu.dialogRateUs.getX(), 0.01);
		assertEquals(1, menu.playButton.getAlpha(), 0);
		tap(menu.playButton);
		assertTrue(scene() instanceof Step1SelectChocolate);
	}

	@Test
	public void yesRatesThenExits() {
		menu = toMainMenu();
		back();
		// Child 1 of the dialog is the yes button.
		tapAndTrapExit(menu.dialogRateUs.getChildByIndex(1));
		assertEvent("RATE US");
		assertViewIntent("market://details?id=com.pelvirex.fonduemaker");
	}

	@Test
	public void noExits() {
		menu = toMainMenu();
		back();
		// Child 0 is the no button; it exits without opening the store.
		tapAndTrapExit(menu.dialogRateUs.getChildByIndex(0));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Installs a SecurityManager that allows every permission but turns System.exit into a
	 * SecurityException carrying the status, so the test JVM survives. The previous manager is
	 * restored in finally; the class-level removal warning is suppressed because this API is
	 * deprecated.
	 */
	private void tapAndTrapExit(Object pButton) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission pPermission) {
			}

			@Override
			public void checkPermission(Permission pPermission, Object pContext) {
			}

			@Override
			public void checkExit(int pStatus) {
				throw new SecurityException("exit " + pStatus);
			}
		});
		try {
			tap((Sprite) pButton);
			// Reached only if the tap returned without trying to exit.
			fail("the process should exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// The activity is already finishing and the dialog is marked closed before the exit call.
		assertTrue(activity.isFinishing());
		assertFalse(menu.isDialogRateUsShown);
	}
}
