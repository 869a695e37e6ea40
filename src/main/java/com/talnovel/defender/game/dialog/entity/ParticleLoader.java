/*
 * Builds a one-off burst of sprite particles around a point: a circle-outline emitter is created
 * at the given centre, a sprite particle system is built on it with the named texture region, and
 * a fixed set of initializers plus one scale modifier shape each particle. Both objects are
 * returned together in a Vo_Particle so the caller can later move the emitter or stop spawning.
 */
package com.talnovel.defender.game.dialog.entity;

import com.kk.entity.particle.SpriteParticleSystem;
import com.kk.entity.particle.emitter.CircleOutlineParticleEmitter;
import com.kk.entity.particle.initializer.AccelerationParticleInitializer;
import com.kk.entity.particle.initializer.RotationParticleInitializer;
import com.kk.entity.particle.initializer.ScaleParticleInitializer;
import com.kk.entity.particle.initializer.VelocityParticleInitializer;
import com.kk.entity.particle.modifier.ExpireParticleInitializer;
import com.kk.entity.particle.modifier.ScaleParticleModifier;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.RegionRes;

@SuppressWarnings("all")
public class ParticleLoader {

	/**
	 * Only the centre and the texture region vary between calls; every numeric setting is fixed,
	 * so all bursts share one size, spread and duration.
	 */
	public Vo_Particle loadExplodeParticleSystem(float pCenterX,
			float pCenterY, String pTextureRegionName,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		Vo_Particle voParticle = new Vo_Particle();
		CircleOutlineParticleEmitter particleEmitter = new CircleOutlineParticleEmitter(
				pCenterX, pCenterY, 40);

		voParticle.setCircleOutlineParticleEmitter(particleEmitter);

		final SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				particleEmitter, 100f, 150, 20, RegionRes.getRegion(pTextureRegionName),
				pVertexBufferObjectManager);

		particleSystem.addParticleInitializer(new ScaleParticleInitializer(0.5f));
		
		particleSystem.addParticleInitializer(new VelocityParticleInitializer(
				-360, 360, -360 , 360));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer(
				-500, 500, -500, 500));
		particleSystem.addParticleInitializer(new RotationParticleInitializer(
				0f, 360f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer(0.4f,0.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier(0, 0.4f,
				0.5f, 1));

		// The emitter is also kept as user data on the system, so code holding only the system can
		// still reach it.
		particleSystem.setUserData(particleEmitter);
		
		voParticle.setSpriteParticleSystem(particleSystem);
		
		return voParticle;
	}
}
