/*
 * Plays the first three steps of the game through the test base's taps, drags and idle time,
 * starting from the main menu or from a helper that reaches step 2 or 3. Each test checks what the
 * player would see: sprite positions, alpha, rotation, parents and touch areas. It also checks the
 * sounds played and the choices recorded on rm, and that next leads on only once the step is done.
 */
package com.pelvirex.fonduemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelvirex.fonduemaker.Step1SelectChocolate.CHOCOLATE_TYPE;
import com.pelvirex.fonduemaker.Step1SelectChocolate.FRUIT_TYPE;

import java.util.Arrays;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** Steps 1 to 3, played from the game's start. */
public class StepsTest extends GameTestCase {
	/**
	 * Counts the scene's direct children, other than the fork sprite itself, whose z-index is 9;
	 * the tests compare this with the number of drops made onto the machine.
	 */
	private int forkCopies() {
		int copies = 0;
		for (int i = 0; i < scene().getChildCount(); i++) {
			if (scene().getChildByIndex(i) != sprite("fork") && scene().getChildByIndex(i).getZIndex() == 9) {
				copies++;
			}
		}
		return copies;
	}

	@Test
	public void step1SelectsEachChocolateThenNextShowsStep2() {
		tap(toMainMenu().playButton);
		Sprite tag = sprite("selectTag");
		for (int i = 1; i <= 4; i++) {
			int sounds = rm.positive.getPlayCount();
			Sprite chocolate = sprite("chocolate" + i);
			tap(chocolate);
			// The tag is centred over the tapped chocolate, with its top 1.3 tag heights above the
			// chocolate's top; a chocolate at x 100 and width 80 needs the tag's centre at 140.
			assertEquals(chocolate.getX() + chocolate.getWidth() / 2, tag.getX() + tag.getWidth() / 2, 0.01);
			assertEquals(chocolate.getY() - 1.3f * tag.getHeight(), tag.getY(), 0.01);
			assertEquals(sounds + 1, rm.positive.getPlayCount());
			// Chocolate i selects the enum constant at index i - 1, so the four sprites follow the
			// declaration order.
			assertEquals(CHOCOLATE_TYPE.values()[i - 1], rm.selectedChocolateType);
		}
		tap(sprite("next"));
		assertTrue(scene() instanceof Step2MeltChocolate);
	}

	@Test
	public void step2MeltsOnceThenNextShowsStep3() {
		toStep2(1);
		Sprite btn = sprite("btn"), solid = sprite("choc_initial_state"), melted = sprite("choc_melt_state"), next = sprite("next");
		assertSame(rm.mStep2TexturePackTextureRegionLibrary.get(2), solid.getTextureRegion());
		// The test's name says the second tap must not start another melt; 0.55 s in, the button
		// has turned 45 degrees and the solid chocolate has faded only to about 0.9.
		tap(btn);
		tap(btn);
		idle(0.55);
		assertEquals(45, btn.getRotation(), 0.01);
		assertEquals(0.9f, solid.getAlpha(), 0.05);
		idle(3.8);
		// 4.35 s after the taps the melt is not done and next is still detached, so the tap below
		// must leave the scene on step 2.
		assertNull(next.getParent());
		tap(next);
		assertTrue(scene() instanceof Step2MeltChocolate);
		idle(0.3);
		// By 4.65 s the melt has ended: the solid art is gone, the melted art is opaque, the
		// button is back at 0 and next is attached.
		assertEquals(0, solid.getAlpha(), 0);
		assertEquals(1, melted.getAlpha(), 0);
		assertEquals(0, btn.getRotation(), 0);
		assertSame(scene(), next.getParent());
		tap(next);
		assertTrue(scene() instanceof Step3SelectFruit);
	}

	@Test
	public void step2UsesOtherArtForChocolateType4() {
		toStep2(4);
		assertSame(rm.mStep2TexturePackTextureRegionLibrary.get(3), sprite("choc_initial_state").getTextureRegion());
	}

	@Test
	public void step3PutsFruitsInTheMachineThenNextShowsStep4() {
		toStep3();
		Sprite panel = sprite("selectFlavorBg"), next = sprite("next");
		tap(sprite("textSelectFlavor"));
		idle(0.5);
		// Half a second after the prompt is tapped, the flavour panel is part way onto the screen;
		// 2.2 s after that tap it is back at the camera's right edge.
		assertTrue(panel.getX() > 0 && panel.getX() < rm.cameraWidth);
		idle(0.6);
		tap(((java.util.List<Sprite>) field(scene(), "flavorArrayList")).get(2));
		assertEquals(Arrays.asList(FRUIT_TYPE.FRUIT_3), rm.fruitList);
		assertSame(sprite("fork"), sprite("fruitOnFork").getParent());
		idle(1.1);
		assertEquals(rm.cameraWidth, panel.getX(), 0);

		Sprite fruit = sprite("fruitOnFork");
		dragFruitOntoMachine();
		assertEquals(1, forkCopies());
		assertNull(fruit.getParent());
		// After a drop, the fork's centre sits at 48.2% of the camera width; with a width of 480
		// that centre is at 231.36.
		assertEquals(rm.cameraWidth * 0.482f - sprite("fork").getWidth() / 2, sprite("fork").getX(), 0.01);
		// Three more drops: next stays detached until the fourth fruit is in.
		for (int i = 1; i < 4; i++) {
			assertNull(next.getParent());
			dropFruit(i);
		}
		assertEquals(4, forkCopies());
		assertSame(scene(), next.getParent());
		assertEquals(4, rm.fruitList.size());
		tap(next);
		assertTrue(scene() instanceof Step4ToppingAndEatting);
	}

	@Test
	public void step3DropAwayFromTheMachinePlacesNothing() {
		toStep3();
		pickFruit(0);
		Sprite fork = sprite("fork");
		// A drop at the top right corner, away from the machine, leaves the fork's right edge at
		// the touch point and the fruit still on it.
		dragFork(rm.cameraWidth - 1, 1);
		assertEquals(0, forkCopies());
		assertEquals(rm.cameraWidth - 1 - fork.getWidth(), fork.getX(), 0.01);
		assertSame(fork, sprite("fruitOnFork").getParent());
		assertEquals(0, (int) field(scene(), "fruitCounter"));
	}

	@Test
	public void step3EndsAfterTheSixthDrop() {
		toStep3();
		Sprite prompt = sprite("textSelectFlavor");
		for (int i = 0; i < 5; i++) {
			dropFruit(i);
		}
		// Up to the fifth drop the prompt can still be tapped; the sixth moves it off to the right
		// and removes its touch area, and 2 s later the fork has gone off too.
		assertTrue(scene().getTouchAreas().contains(prompt));
		dropFruit(5);
		assertEquals(rm.cameraWidth, prompt.getX(), 0);
		assertFalse(scene().getTouchAreas().contains(prompt));
		assertEquals(6, forkCopies());
		idle(2);
		assertEquals(rm.cameraWidth, sprite("fork").getX(), 0);
	}
}
