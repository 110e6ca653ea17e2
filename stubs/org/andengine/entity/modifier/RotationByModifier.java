/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Turns the entity by an angle from wherever it stands when the modifier starts. */
public class RotationByModifier extends SingleValueSpanEntityModifier {
	private final float mAngle;

	public RotationByModifier(final float pDuration, final float pAngle) {
		super(pDuration, 0, pAngle, null);
		mAngle = pAngle;
	}

	@Override
	protected void onModifierStarted(final IEntity pEntity) {
		mFromValue = pEntity.getRotation();
		mToValue = mFromValue + mAngle;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pValue) {
		pEntity.setRotation(pValue);
	}
}
