// Stand-in for the com.kk engine's RotationParticleInitializer: gives each particle a random rotation (no particles are simulated, so its values are not kept).
package com.kk.entity.particle.initializer;

public class RotationParticleInitializer {

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
	}
}
