/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** Changes each particle over its life. */
public interface IParticleModifier<T> extends IParticleInitializer<T> {
}
