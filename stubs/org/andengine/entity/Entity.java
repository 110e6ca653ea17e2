/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the entity tree: position, alpha, visibility, rotation and scale about their centres,
 * z-order, user data, children, update handlers and modifiers run on each engine update.
 */
public class Entity implements IEntity {
	private float mX, mY, mAlpha = 1, mRotation, mRotationCenterX, mRotationCenterY;
	private float mScaleX = 1, mScaleY = 1, mScaleCenterX, mScaleCenterY;
	private boolean mVisible = true;
	private int mZIndex;
	private Object mUserData;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(final float pX) { mX = pX; }
	public void setY(final float pY) { mY = pY; }
	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	/**
	 * Only alpha is kept; red, green and blue are ignored, unlike AndEngine, which stores the
	 * whole colour.
	 */
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) { mAlpha = pAlpha; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public void setRotationCenter(final float pX, final float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScale(final float pScale) { mScaleX = pScale; mScaleY = pScale; }
	public void setScale(final float pScaleX, final float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
	public void setScaleCenter(final float pX, final float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public Object getUserData() { return mUserData; }
	public void setUserData(final Object pUserData) { mUserData = pUserData; }
	public Entity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	/**
	 * With no children this throws, unlike AndEngine, which gives null while an entity has no
	 * child list.
	 */
	public Entity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	public void onAttached() {
	}

	public void onDetached() {
	}

	/**
	 * No check that the entity already has a parent, unlike AndEngine, which throws an
	 * IllegalStateException; here an entity attached twice ends up in both child lists, with only
	 * the last as its parent.
	 */
	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
		pEntity.mParent = this;
		pEntity.onAttached();
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		pEntity.onDetached();
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			detachChild(child);
		}
	}

	/** Stable: children with the same z-index keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, new Comparator<Entity>() {
			@Override
			public int compare(final Entity pA, final Entity pB) {
				return Integer.compare(pA.mZIndex, pB.mZIndex);
			}
		});
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Handlers, modifiers and children run from copies: any of them may change these lists. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Scale about the scale centre, then rotation (degrees, clockwise) about the rotation centre, then position. */
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float scaledX = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		final float scaledY = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		final double angle = Math.toRadians(mRotation);
		final float dx = scaledX - mRotationCenterX, dy = scaledY - mRotationCenterY;
		final float parentX = mX + mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		final float parentY = mY + mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return mParent == null ? new float[] { parentX, parentY } : mParent.convertLocalToSceneCoordinates(parentX, parentY);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] parent = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		final double angle = Math.toRadians(-mRotation);
		final float dx = parent[0] - mX - mRotationCenterX, dy = parent[1] - mY - mRotationCenterY;
		final float rotatedX = mRotationCenterX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
		final float rotatedY = mRotationCenterY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		return new float[] { mScaleCenterX + (rotatedX - mScaleCenterX) / mScaleX, mScaleCenterY + (rotatedY - mScaleCenterY) / mScaleY };
	}
}
