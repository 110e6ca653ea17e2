package com.pelvirex.fonduemaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvirex.fonduemaker.arch.ManagedScene;
import com.pelvirex.fonduemaker.arch.ResourceManager;
import com.pelvirex.fonduemaker.arch.SceneManager;
import com.pelvirex.fonduemaker.utility.Utility;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game's launcher activity and plays it with touches on its surface view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected GameActivity activity;
	protected final ResourceManager rm = ResourceManager.getInstance();

	@Before
	public void startGame() {
		Utility.getInstance().clearAll(); // the game's statics outlive one test's activity
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	protected static void idle(double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected static ManagedScene scene() {
		return SceneManager.getInstance().mCurrentScene;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object pObject, String pName) {
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	protected static Sprite sprite(String pName) {
		return field(scene(), pName);
	}

	/** A touch at scene coordinates, handed to the surface view in its own pixels. */
	protected void touch(int pAction, float pX, float pY) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / rm.cameraWidth, pY * view.getHeight() / rm.cameraHeight, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected static float[] center(RectangularShape pShape) {
		return pShape.convertLocalToSceneCoordinates(pShape.getWidth() / 2, pShape.getHeight() / 2);
	}

	protected void tap(RectangularShape pShape) {
		float[] center = center(pShape);
		touch(MotionEvent.ACTION_DOWN, center[0], center[1]);
		touch(MotionEvent.ACTION_UP, center[0], center[1]);
	}

	protected void drag(RectangularShape pShape, float pX, float pY) {
		float[] center = center(pShape);
		touch(MotionEvent.ACTION_DOWN, center[0], center[1]);
		touch(MotionEvent.ACTION_MOVE, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected MainMenu toMainMenu() {
		idle(3.1);
		return (MainMenu) scene();
	}

	protected void toStep2(int pChocolate) {
		tap(toMainMenu().playButton);
		tap(sprite("chocolate" + pChocolate));
		tap(sprite("next"));
	}

	protected void toStep3() {
		toStep2(1);
		tap(sprite("btn"));
		idle(4.6);
		tap(sprite("next"));
	}

	/** Step 3: the prompt, then a fruit from the panel once it is in. */
	protected void pickFruit(int pFruit) {
		tap(sprite("textSelectFlavor"));
		idle(1.1);
		ArrayList<Sprite> fruits = field(scene(), "flavorArrayList");
		tap(fruits.get(pFruit));
	}

	/** Drags the fork so that its top-right corner comes to pX, pY, and lets it go. */
	protected void dragFork(float pX, float pY) {
		drag(sprite("fork"), pX, pY);
		idle(1.1);
	}

	/** Picks a fruit and drags it into the machine. */
	protected void dropFruit(int pFruit) {
		pickFruit(pFruit);
		dragFruitOntoMachine();
	}

	/** Drags the fork so that the fruit on it is centred on the machine. */
	protected void dragFruitOntoMachine() {
		Sprite fork = sprite("fork"), fruit = sprite("fruitOnFork");
		float[] target = center(sprite("machine"));
		dragFork(target[0] - fruit.getX() - fruit.getWidth() / 2 + fork.getWidth(), target[1] - fruit.getY() - fruit.getHeight() / 2);
	}

	/** From Step 1 to Step 4, with the first chocolate and pFruits fruits. */
	protected void playFromStep1(int pFruits) {
		tap(sprite("next"));
		tap(sprite("btn"));
		idle(4.6);
		tap(sprite("next"));
		for (int i = 0; i < pFruits; i++) {
			dropFruit(i);
		}
		tap(sprite("next"));
	}

	protected void toStep4(int pFruits) {
		tap(toMainMenu().playButton);
		playFromStep1(pFruits);
	}
}
