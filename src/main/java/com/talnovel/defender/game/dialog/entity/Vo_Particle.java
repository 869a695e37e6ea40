/*
 * Holds the emitter and particle system that ParticleLoader creates together, so
 * StarParticleManager can move the emitter after the system is built; both fields stay null until
 * their setters run.
 */
package com.talnovel.defender.game.dialog.entity;

import com.kk.entity.particle.SpriteParticleSystem;
import com.kk.entity.particle.emitter.CircleOutlineParticleEmitter;

public class Vo_Particle {

	private CircleOutlineParticleEmitter circleOutlineParticleEmitter;
	private SpriteParticleSystem spriteParticleSystem;
	
	
	public CircleOutlineParticleEmitter getCircleOutlineParticleEmitter() {
		return circleOutlineParticleEmitter;
	}
	public void setCircleOutlineParticleEmitter(
			CircleOutlineParticleEmitter circleOutlineParticleEmitter) {
		this.circleOutlineParticleEmitter = circleOutlineParticleEmitter;
	}
	public SpriteParticleSystem getSpriteParticleSystem() {
		return spriteParticleSystem;
	}
	public void setSpriteParticleSystem(SpriteParticleSystem spriteParticleSystem) {
		this.spriteParticleSystem = spriteParticleSystem;
	}
	
}
