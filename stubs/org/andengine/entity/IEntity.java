/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.entity;

/** What entity modifiers change on the entity that they run on. */
public interface IEntity {
	float getRotation();

	void setRotation(float pRotation);

	void setX(float pX);

	void setY(float pY);

	void setAlpha(float pAlpha);

	void setScale(float pScale);
}
