/*
 * Hosts the tower selection panel as a dialog. The constructor registers itself on the LevelScene,
 * then builds a TowerReadyGroup for the given level, theme and branch flag, centres it, and
 * shrinks it to 0.2. show() bounces the panel up to full size. cancel() scales and fades it out,
 * and a listener closes the dialog once that animation finishes. Other code reaches the panel
 * through getmTowerReadyGroup.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.modifier.AlphaModifier;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.modifier.ParallelEntityModifier;
import com.kk.entity.modifier.ScaleModifier;
import com.kk.util.modifier.IModifier;
import com.kk.util.modifier.ease.EaseBounceOut;
import com.talnovel.defender.basic.DialogGroup;
import com.talnovel.defender.level.scene.LevelScene;

/**
 * 
 * 说明：用于应用中的选择塔显示对话框
 *
 */
public class TowerCardDialog extends DialogGroup{
	
	private TowerReadyGroup mTowerReadyGroup;
	private LevelScene mLevelScene;
	private int mLevel;
	private int mTheme;
	private boolean mIsBranch;

	public TowerCardDialog(EntityGroup pParent,int intLevel,int pTheme,boolean pIsBranch) {
		super(pParent);
		this.mLevelScene = (LevelScene)pParent.getScene();
		// Registered before init(), so the scene already holds this dialog while the ready group
		// is being built.
		this.mLevelScene.setmTowerCardDialog(this);
		mLevel = intLevel;
		mTheme = pTheme;
		mIsBranch = pIsBranch;
		init();
	}

	private  void init(){
		mTowerReadyGroup = new TowerReadyGroup(0,0,this,mLevel,mTheme,mIsBranch);
		mTowerReadyGroup.setCentrePosition(getWidthHalf(),getHeightHalf());
		attachChild(mTowerReadyGroup);
		// Starts at 0.2 to match the first value of the scale-in in show().
		mTowerReadyGroup.setScale(0.2f);
	}

	@Override
	public void show() {
		// Bounce-out scale from 0.2 to 1.0 over 0.5 s.
		ScaleModifier step1 = new ScaleModifier(5f/10, 0.2f,1.0f,EaseBounceOut.getInstance());
		mTowerReadyGroup.registerEntityModifier(step1);
		super.show();
	}

	@Override
	public void cancel() {
		// Scale from 1 to 0 over 0.3 s runs in parallel with a fade over 0.2 s;
		// cancelModifierListener closes the dialog once they finish.
		ScaleModifier step1 = new ScaleModifier(3f/10, 1f,0f);
		AlphaModifier step2 = new AlphaModifier(2f/10, 1f, 0f);
		ParallelEntityModifier pem = new ParallelEntityModifier(cancelModifierListener,step1,step2);
		mTowerReadyGroup.registerEntityModifier(pem);
		
	}
	
	private IEntityModifier.IEntityModifierListener cancelModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Calls the parent's cancel, since this class's override would only start the
			// animation again.
			TowerCardDialog.super.cancel();
		}
	};


	public TowerReadyGroup getmTowerReadyGroup() {
		return mTowerReadyGroup;
	}	
	

}
