// Stand-in for the com.kk engine's ExpireParticleInitializer: gives each particle a random lifetime (no particles are simulated, so its values are not kept).
package com.kk.entity.particle.modifier;

public class ExpireParticleInitializer {

	public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
	}
}
