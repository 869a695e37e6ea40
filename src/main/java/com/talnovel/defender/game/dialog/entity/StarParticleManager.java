/*
 * Shows and hides one particle burst inside a parent group: show builds a system through
 * ParticleLoader, attaches it to the parent and remembers it with its emitter. After that the
 * centre can be moved, spawning switched on or off, or the system detached with cancel, and
 * isShowing tracks which of these was done last.
 */
package com.talnovel.defender.game.dialog.entity;

import com.kk.entity.group.EntityGroup;
import com.kk.entity.particle.SpriteParticleSystem;

public class StarParticleManager {

	private boolean isShowing = false;

	private SpriteParticleSystem mSpriteParticleSystem;

	private ParticleLoader mParticleLoader;

	private Vo_Particle voParticle;

	private EntityGroup mParent;

	public StarParticleManager(EntityGroup pParent) {
		super();
		mParent = pParent;
		mParticleLoader = new ParticleLoader();
	}

	public boolean isShowing() {
		return isShowing;
	}

	/**
	 * Each call builds a fresh system, and the stored references then point to the new one.
	 */
	public SpriteParticleSystem show(float pCenterX,
			float pCenterY, int count, String pTextureRegionName) {
		isShowing = true;
		voParticle = mParticleLoader.loadExplodeParticleSystem(pCenterX,
				pCenterY, pTextureRegionName,mParent.getVertexBufferObjectManager());
		mSpriteParticleSystem = voParticle.getSpriteParticleSystem();
		mParent.attachChild(mSpriteParticleSystem);
		return mSpriteParticleSystem;

	}

	public void cancel() {
		isShowing = false;
		mParent.detachChild(mSpriteParticleSystem);
	}
	
	public void setCenter(float pCenterX,float pCenterY){
		if(mSpriteParticleSystem != null){
			voParticle.getCircleOutlineParticleEmitter().setCenter(pCenterX, pCenterY);
		}
	}
	
	/**
	 * Needs show to have run first, since voParticle is only assigned there.
	 */
	public void setCenterX(float pCenterX){
		voParticle.getCircleOutlineParticleEmitter().setCenterX(pCenterX);
	}
	
	/**
	 * Does nothing before show; otherwise isShowing follows the spawn flag.
	 */
	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled){
		if(mSpriteParticleSystem != null){
			if(pParticlesSpawnEnabled){
				isShowing = true;
			}else{
				isShowing = false;
			}
			mSpriteParticleSystem.setParticlesSpawnEnabled(pParticlesSpawnEnabled);
		}
	}
}
