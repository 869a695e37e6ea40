// Stand-in for the com.kk engine's ScaleParticleInitializer: gives each particle a start scale (no particles are simulated, so its values are not kept).
package com.kk.entity.particle.initializer;

public class ScaleParticleInitializer {

	public ScaleParticleInitializer(final float pScale) {
	}
}
