/*
 * Stores the scene and fight group it is given and runs initView, whose body is empty, once from
 * the constructor.
 */
package com.talnovel.defender.game.bussiness.manager;

import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;

public class SkillMgr {
    private GameScene mGameScene;
    private FightGroup mFightGroup;

    public SkillMgr(GameScene pGameScene,FightGroup pFightGroup){
        mGameScene = pGameScene;
        mFightGroup = pFightGroup;

        initView();
    }

    private void initView(){
    }
}
