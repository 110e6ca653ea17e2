/* Stand-in for AndEngine (GLES2 branch), which no registry here serves: plain, no drawing. */
package org.andengine.entity.particle.initializer;

/** Sets up each particle as it is born. */
public interface IParticleInitializer<T> {
}
