/*
 * Bottom bar that builds a RampageGroup and a SkillGroup for the scene, places the skill group at
 * its lower right, then sizes itself around both, with getters handing the two groups to callers.
 */
package com.talnovel.defender.game.entity.ui;

import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.game.entity.ui.group.RampageGroup;
import com.talnovel.defender.game.entity.ui.group.SkillGroup;
import com.talnovel.defender.game.scene.GameScene;

public class DownBar extends PackerGroup {
	
	private RampageGroup mRampageGroup;
	private SkillGroup mSkillGroup;
	
	private GameScene mGameScene;

	public DownBar(GameScene pGameScene) {
		super(pGameScene);
		mGameScene = pGameScene;
		
		init();
		
		setWrapSize();
	}
	
	private void init(){
		mRampageGroup = new RampageGroup(mGameScene);
		attachChild(mRampageGroup);
		
		mSkillGroup = new SkillGroup(mGameScene);
		// The right edge uses this group's width as it stands before setWrapSize runs, and the
		// bottom edge matches the rampage group's.
		mSkillGroup.setRightPositionX(getWidth());
		mSkillGroup.setBottomPositionY(mRampageGroup.getBottomY());
		attachChild(mSkillGroup);
	}
	
	public RampageGroup getmRampageGroup() {
		return mRampageGroup;
	}

	public SkillGroup getmSkillGroup() {
		return mSkillGroup;
	}
}
