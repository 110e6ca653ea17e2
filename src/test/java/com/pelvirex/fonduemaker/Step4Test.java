/*
 * Each test plays from launch through toStep4(4), so Step 4 opens with four fruits on the plate,
 * then reads the scene's private fields by name. The sequence of shown Chartboost locations, the
 * files a.png and b.png in the app's files folder, and the latest Robolectric dialog show what
 * Next, Eat, Main menu and Make more did.
 */
package com.pelvirex.fonduemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ImageView;

import com.chartboost.sdk.Chartboost;
import com.pelvirex.fonduemaker.Step1SelectChocolate.CHOCOLATE_TYPE;
import com.pelvirex.fonduemaker.arch.EatingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Step 4 and the end of the game, played from the start with four fruits. */
public class Step4Test extends GameTestCase {
	/**
	 * Throws if no interstitial has been shown yet.
	 */
	private String lastInterstitial() {
		List<String> shown = Chartboost.getShownLocations();
		return shown.get(shown.size() - 1);
	}

	/** Next: the topping button leaves, then Eat, Main menu and Make more come in. */
	private void next() {
		tap(sprite("next"));
		idle(1.1);
	}

	@Test
	public void toppingsGoOnThePlateBesideTheFruits() {
		toStep4(4);
		Sprite plate = sprite("plate"), panel = sprite("bgToppingsOptionLayer"), button = sprite("btnTopping");
		// One plate child per fruit; the first fruit's centre lies at 20% of the plate's width.
		assertEquals(4, plate.getChildCount());
		Entity firstFruit = plate.getChildByIndex(0);
		assertEquals(plate.getWidth() * 0.2f, firstFruit.getX() + ((Sprite) firstFruit).getWidth() / 2, 0.01);

		tap(button);
		// While the panel slides in, neither the topping button nor Next can be touched.
		assertFalse(scene().getTouchAreas().contains(button));
		assertFalse(scene().getTouchAreas().contains(sprite("next")));
		idle(1.1);
		assertEquals(rm.cameraWidth / 2 - panel.getWidth() / 2, panel.getX(), 0.01);
		ArrayList<Sprite> options = field(scene(), "toppingsOptionsArrayList");
		// The option at index 3 adds a topping drawn from region 17 of the step 4 library, level
		// with the plate's top.
		tap(options.get(3));
		ArrayList<Sprite> toppings = field(scene(), "toppingAddedArrayList");
		Sprite topping = toppings.get(0);
		assertSame(rm.mStep4TexturePackTextureRegionLibrary.get(17), topping.getTextureRegion());
		assertEquals(plate.getY(), topping.getY(), 0.01);
		idle(1.1);
		// After a choice the panel slides back off to the right edge, and the topping button
		// becomes touchable again.
		assertEquals(rm.cameraWidth, panel.getX(), 0);
		assertTrue(scene().getTouchAreas().contains(button));

		drag(topping, 100, 50);
		// A dragged topping is centred under the finger: a topping 40 wide released at x = 100
		// sits at x = 80.
		assertEquals(100 - topping.getWidth() / 2, topping.getX(), 0.01);
		assertEquals(50 - topping.getHeight() / 2, topping.getY(), 0.01);
	}

	@Test
	public void nextShowsTheInterstitialThenTheEndButtons() {
		toStep4(4);
		int sounds = rm.wow.getPlayCount();
		Sprite eat = sprite("btnEat");
		next();
		assertEquals(sounds + 1, rm.wow.getPlayCount());
		// Next shows the cached "GameLoopEnd" interstitial, which leaves that location uncached.
		assertEquals("GameLoopEnd", lastInterstitial());
		assertFalse(Chartboost.hasInterstitial("GameLoopEnd"));
		assertEquals(-1.2f * sprite("btnTopping").getHeight(), sprite("btnTopping").getY(), 0.01);
		// With an 800-high camera, Eat sits at y = 128 and the two lower buttons at y = 24.
		assertEquals(rm.cameraHeight * 0.16f, eat.getY(), 0.01);
		assertEquals(rm.cameraHeight * 0.03f, sprite("btnMainMenu").getY(), 0.01);
		assertEquals(rm.cameraHeight * 0.03f, sprite("btnMakeMore").getY(), 0.01);
	}

	@Test
	public void eatCapturesTwiceThenShowsTheEatingDialog() {
		toStep4(4);
		tap(sprite("btnTopping"));
		idle(1.1);
		tap(((ArrayList<Sprite>) field(scene(), "toppingsOptionsArrayList")).get(0));
		idle(1.1);
		next();
		tap(sprite("btnEat"));
		// Eat is moved off the right edge while the captures run.
		assertEquals(rm.cameraWidth, sprite("btnEat").getX(), 0);
		ProgressDialog progress = field(scene(), "progressDialog");
		// The toppings stay visible for capture "a".
		assertTrue(progress.isShowing());
		Sprite topping = ((ArrayList<Sprite>) field(scene(), "toppingAddedArrayList")).get(0);
		assertTrue(topping.isVisible());

		// After a short idle both captures have finished; the toppings and the first fruit were
		// hidden before "b" was taken.
		idle(0.1);
		File a = new File(activity.getFilesDir(), "a.png"), b = new File(activity.getFilesDir(), "b.png");
		assertTrue(a.length() > 0 && b.length() > 0);
		assertFalse(topping.isVisible());
		assertFalse(sprite("plate").getChildByIndex(0).isVisible());
		assertFalse(progress.isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof EatingDialog);
		assertTrue(dialog.isShowing());
		ImageView image = field(dialog, "mImageView");
		// The dialog first shows "a"; one click switches it to "b", and a second click closes it.
		assertEquals("a.png", image.getTag());
		image.performClick();
		assertEquals("b.png", image.getTag());
		image.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aFailedCaptureClosesTheWaitDialogAndGivesEatBack() {
		toStep4(4);
		next();
		Sprite eat = sprite("btnEat");
		float eatX = eat.getX();
		// A folder where a capture is to be written makes that capture fail: first "a", then "b".
		for (String name : new String[] { "a.png", "b.png" }) {
			File unwritable = new File(activity.getFilesDir(), name);
			unwritable.mkdirs();
			tap(eat);
			idle(0.1);
			// On a failed capture, the wait dialog closes, no eating dialog opens, the plate is
			// shown whole again and Eat returns to its place.
			assertFalse(((ProgressDialog) field(scene(), "progressDialog")).isShowing());
			assertFalse(ShadowDialog.getLatestDialog() instanceof EatingDialog);
			assertTrue(sprite("plate").getChildByIndex(0).isVisible());
			assertEquals(eatX, eat.getX(), 0);
			// With the folder removed, the next round's failing capture is only the other file.
			unwritable.delete();
		}
	}

	@Test
	public void mainMenuClearsTheFondueAndShowsAFreshMenuEachTime() {
		toStep4(4);
		// Two rounds show that the menu is rebuilt with the same children and touch areas each
		// time it is shown.
		for (int round = 0; round < 2; round++) {
			next();
			tap(sprite("btnMainMenu"));
			assertEquals("MainMenu", lastInterstitial());
			assertFalse(rm.gamePlayBgMusic.isPlaying());
			assertTrue(rm.mainMenuBgMusic.isPlaying());
			assertTrue(rm.fruitList.isEmpty());
			assertEquals(CHOCOLATE_TYPE.TYPE_1, rm.selectedChocolateType);
			// After Main menu, the scene is MainMenu.getInstance().
			MainMenu menu = MainMenu.getInstance();
			assertSame(menu, scene());
			assertEquals(7, menu.getChildCount());
			assertEquals(5, menu.getTouchAreas().size());
			assertSame(menu, menu.playButton.getParent());
			tap(menu.playButton);
			playFromStep1(4);
		}
	}

	@Test
	public void makeMoreStartsAgainAtStep1AndItsNextShowsTheActivitysOwnInterstitial() {
		toStep4(4);
		Step4ToppingAndEatting step4 = (Step4ToppingAndEatting) scene();
		next();
		int sounds = rm.buttonSound.getPlayCount();
		tap(sprite("btnMakeMore"));
		assertEquals(sounds + 1, rm.buttonSound.getPlayCount());
		// Make more sets showCB and clears the fruits before Step 1 opens as a new scene.
		assertTrue(rm.showCB);
		assertTrue(rm.fruitList.isEmpty());
		assertTrue(scene() instanceof Step1SelectChocolate);
		assertNotSame(step4, scene());

		playFromStep1(4); // "GameLoopEnd" was shown in the first round, and nothing cached it again
		next();
		// With "GameLoopEnd" no longer cached, this round's Next shows the activity's "Default"
		// location.
		assertEquals("Default", lastInterstitial());
	}
}
