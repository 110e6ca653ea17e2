/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of what is on screen. Touches go to the first registered touch area that contains them
 * and takes them; with binding on, the area that took a DOWN (or MOVE) gets the rest of that
 * gesture wherever it goes.
 */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private final SparseArray<ITouchArea> mTouchAreaBindings = new SparseArray<ITouchArea>();
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionDownEnabled, mTouchAreaBindingOnActionMoveEnabled;

	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(final ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public ArrayList<ITouchArea> getTouchAreas() { return mTouchAreas; }

	public void clearTouchAreas() {
		mTouchAreas.clear();
		mTouchAreaBindings.clear();
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) { mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled; }
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionDownEnabled = pEnabled; }
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { mTouchAreaBindingOnActionMoveEnabled = pEnabled; }

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int action = pSceneTouchEvent.getAction();
		final int pointerID = pSceneTouchEvent.getPointerID();
		final ITouchArea boundTouchArea = mTouchAreaBindings.get(pointerID);
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			mTouchAreaBindings.remove(pointerID);
		}
		if (boundTouchArea != null && action != TouchEvent.ACTION_DOWN && onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
			return true;
		}
		for (final ITouchArea touchArea : new ArrayList<ITouchArea>(mTouchAreas)) {
			if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY()) && onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if ((mTouchAreaBindingOnActionDownEnabled && action == TouchEvent.ACTION_DOWN) || (mTouchAreaBindingOnActionMoveEnabled && action == TouchEvent.ACTION_MOVE)) {
					mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
