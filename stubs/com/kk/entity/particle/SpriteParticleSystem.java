// Stand-in for the com.kk engine's SpriteParticleSystem: an entity that would emit sprite particles; no particles are simulated.
package com.kk.entity.particle;

import com.kk.entity.Entity;
import com.kk.entity.particle.emitter.CircleOutlineParticleEmitter;
import com.kk.opengl.texture.region.ITextureRegion;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {

	private boolean mParticlesSpawnEnabled = true;

	public SpriteParticleSystem(final CircleOutlineParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}

	/** Takes any of the particle initializers; they have no effect here. */
	public void addParticleInitializer(final Object pParticleInitializer) {
	}

	/** Takes a particle modifier; it has no effect here. */
	public void addParticleModifier(final Object pParticleModifier) {
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
