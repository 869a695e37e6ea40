// Stand-in for the com.kk engine's AccelerationParticleInitializer: gives each particle a random acceleration (no particles are simulated, so its values are not kept).
package com.kk.entity.particle.initializer;

public class AccelerationParticleInitializer {

	public AccelerationParticleInitializer(final float pMinAccelerationX, final float pMaxAccelerationX, final float pMinAccelerationY, final float pMaxAccelerationY) {
	}
}
