// Stand-in for the com.kk engine's ScaleParticleModifier: scales particles over part of their life (no particles are simulated, so its values are not kept).
package com.kk.entity.particle.modifier;

public class ScaleParticleModifier {

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
	}
}
