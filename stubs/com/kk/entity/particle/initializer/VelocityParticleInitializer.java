// Stand-in for the com.kk engine's VelocityParticleInitializer: gives each particle a random velocity (no particles are simulated, so its values are not kept).
package com.kk.entity.particle.initializer;

public class VelocityParticleInitializer {

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
	}
}
