package com.talnovel.defender.game.base;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.engine.handler.UpdateHandlerList;
import com.kk.entity.IEntity;
import com.kk.entity.modifier.EntityModifierList;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.Scene;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.bussiness.handler.ITdUpdateHandler;

/**
 * 方便update的debug，这是一个树形的结构
 * 
 */
public class TdUpdatePackerGroup extends PackerGroup implements ITdUpdateHandler {
	
	/**
	 * Kept separate from the engine's modifier list, and run only when onTdUpdate is called.
	 */
	private EntityModifierList mMyEntityModifiers;
	
	/** 是否忽略child的通知*/
	private boolean mChildrenIgnoreTdUpdate = true;
	
	private UpdateHandlerList mMyUpdateHandlers;
	
	public TdUpdatePackerGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}
	
	public TdUpdatePackerGroup(float pX, float pY, Scene pScene) {
		super(pX, pY, pScene);
	}
	
	public TdUpdatePackerGroup(Scene pScene) {
		super(pScene);
	}
	
	/**
	 * Runs this group's own modifiers first, then its update handlers, then forwards the call to
	 * the children. A child sees the parent's state after it has been updated this tick.
	 */
	@Override
	public void onTdUpdate(int index, float pSecondsElapsed) {
		/* After the update of the current TdUpdatePackerGroup-object was doAnimation,
    	 * then for the modifiers of the current TdUpdatePackerGroup-object.*/
		if(mMyEntityModifiers != null) {
    		mMyEntityModifiers.onUpdate(pSecondsElapsed);
    	}
    	
    	/* After the update of the current TdUpdatePackerGroup-object was doAnimation,
		 * then for the updateHandlers of the current TdUpdatePackerGroup-object. */
		if(mMyUpdateHandlers != null){
			mMyUpdateHandlers.onUpdate(pSecondsElapsed);
		}
    	
		/* Broadcast to the childs of the current TdUpdatePackerGroup-object. */
		if(!mChildrenIgnoreTdUpdate && getChildren() != null){
			final SmartList<IEntity> entities = getChildren();
			// The child count is read once, so children attached during this loop are not visited
			// until the next tick; children detached during it (a dead enemy, its target marker)
			// shorten the list, so the loop also stops at its current end.
			final int entityCount = entities.size();
			for(int i = 0; i < entityCount && i < entities.size(); i++){
				final IEntity child = entities.get(i);
		        // Only children that implement ITdUpdateHandler are forwarded to. Other entities
		        // are skipped.
		        if(child instanceof ITdUpdateHandler) {
		        	((ITdUpdateHandler)child).onTdUpdate(index, pSecondsElapsed);
		        }
			}
		}
	}
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================
	
	/**
	 * @return the mChildrenIgnoreTdUpdate
	 */
	public boolean isChildrenIgnoreTdUpdate() {
		return mChildrenIgnoreTdUpdate;
	}

	/**
	 * @param mChildrenIgnoreTdUpdate the mChildrenIgnoreTdUpdate to set
	 */
	public void setChildrenIgnoreTdUpdate(boolean mChildrenIgnoreTdUpdate) {
		this.mChildrenIgnoreTdUpdate = mChildrenIgnoreTdUpdate;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	public void registerMyEntityModifier(final IEntityModifier pEntityModifier) {
		if(this.mMyEntityModifiers == null) {
			this.allocateMyEntityModifiers();
		}
		// The list is created lazily on first register. Until then, count returns 0 and unregister
		// returns false.
		this.mMyEntityModifiers.add(pEntityModifier);
	}

	public boolean unregisterMyEntityModifier(final IEntityModifier pEntityModifier) {
		return this.mMyEntityModifiers == null ? false : this.mMyEntityModifiers.remove(pEntityModifier);
	}

	private void allocateMyEntityModifiers() {
		// Initial capacity of 4, which grows as needed.
		this.mMyEntityModifiers = new EntityModifierList(this, 4);
	}

	public int getMyEntityModifierCount() {
		return this.mMyEntityModifiers == null ? 0 : this.mMyEntityModifiers.size();
	}

	public void clearMyEntityModifiers() {
		if(this.mMyEntityModifiers != null) {
			this.mMyEntityModifiers.clear();
		}
	}

	public void resetMyEntityModifiers() {
		if(this.mMyEntityModifiers != null) {
			this.mMyEntityModifiers.reset();
		}
	}
	
	public void registerMyUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if(this.mMyUpdateHandlers == null) {
			this.allocateMyUpdateHandlers();
		}
		this.mMyUpdateHandlers.add(pUpdateHandler);
	}
	
	private void allocateMyUpdateHandlers(){
		this.mMyUpdateHandlers = new UpdateHandlerList(4);
	}

	public boolean unregisterMyUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return this.mMyUpdateHandlers == null ? false : this.mMyUpdateHandlers.remove(pUpdateHandler);
	}

	public int getMyUpdateHandlerCount(){
		return this.mMyUpdateHandlers == null ? 0 : this.mMyUpdateHandlers.size();
	}

	public void clearMyUpdateHandlers(){
		if(this.mMyUpdateHandlers != null){
			this.mMyUpdateHandlers.clear();
		}
	}
}
