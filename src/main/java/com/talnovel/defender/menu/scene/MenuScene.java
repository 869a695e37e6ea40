/*
 * Main menu scene. On creation it builds the UI layer and the dialog layer, loads the sign-in
 * data, schedules a one-shot sign-in check on a 0.6 timer and starts the background music. Both
 * layers register themselves through the setters while being built, and init then assigns the same
 * objects again. The dialog layer is attached last, so it draws above the UI. The back key opens
 * an exit dialog only when the dialog layer is empty; other keys go to the superclass.
 */
package com.talnovel.defender.menu.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.handler.timer.ITimerCallback;
import com.kk.engine.handler.timer.TimerHandler;
import com.kk.entity.scene.MatchScene;
import com.talnovel.defender.SceneMgr;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysData;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.MenuConstant;
import com.talnovel.defender.menu.dialog.ExitDialog;
import com.talnovel.defender.menu.layer.MenuDialogLayer;
import com.talnovel.defender.menu.layer.MenuUiLayer;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.LogKlw;

public class MenuScene extends MatchScene implements MenuConstant {

    private MenuUiLayer mMenuUiLayer;
    private MenuDialogLayer mMenuDialogLayer;

    /**
     * Removing its own handler first makes this run once. Any sign-in dialog goes onto the dialog
     * layer.
     */
    private ITimerCallback mTimerCallback = new ITimerCallback() {
        @Override
        public void onTimePassed(TimerHandler pTimerHandler) {
            unregisterUpdateHandler(pTimerHandler);//清除任务
            if (!SevenDaysData.getVoSevenDays().equalsLastDate()) {//必须是不同的日子才能签到
                new SevenDaysDialog(mMenuDialogLayer).show();
            }
        }
    };

    @Override
    public void onSceneCreate(SceneBundle bundle) {
        super.onSceneCreate(bundle);

        this.init();
        // Runs right after init and before the timer can fire, so the callback reads loaded data.
        SevenDaysData.initSevenDaysData(getActivity());

        LogKlw.d("MenuScene ---------onSceneCreate");
        //任务：进入菜单后检查签到
        registerUpdateHandler(new TimerHandler(0.6f, mTimerCallback));

        //音频
        AudRes.playMusic("mfx/Main_BGMusic.mp3");
    }

    //初始场景
    private void init() {
        //主界面层
        mMenuUiLayer = new MenuUiLayer(this);
        // Only the UI layer is centred vertically; the dialog layer keeps its default position.
        mMenuUiLayer.setCentrePositionY(getCentreY());

        //新的对话框层
        mMenuDialogLayer = new MenuDialogLayer(this);

        //将图层添加到场景
        this.attachChild(mMenuUiLayer);
        this.attachChild(mMenuDialogLayer);
    }

    //启动游戏
    public void startLevelScene(){
        SceneMgr.getInstance().startScene(this,0,LevelScene.class,1);
    }

    @Override
    public void onSceneResume() {
        super.onSceneResume();

        LogKlw.d("MenuScene ---------onSceneResume");
    }

    @Override
    public void onScenePause() {
        super.onScenePause();

        LogKlw.d("MenuScene ---------onScenePause");
    }

    @Override
    public void onSceneDestroy() {
        super.onSceneDestroy();
        LogKlw.d("MenuScene ---------onSceneDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed even while a dialog is open, so in that case it does nothing here.
        boolean ret = true;//指示当前方法拦截事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回
            if (mMenuDialogLayer.getChildCount() == 0) {//没有对话框时弹出退出对话框
                new ExitDialog(mMenuDialogLayer).show();
            }
        } else {//没有拦截事件
            ret = super.onKeyDown(keyCode, event);//本方法无法拦截事件
        }
        return ret;
    }

    public MenuUiLayer getmMenuUiLayer() {
        return mMenuUiLayer;
    }

    /**
     * Called from the layer constructors before init stores the same instances.
     */
    public void setmMenuUiLayer(MenuUiLayer mMenuUiLayer) {
        this.mMenuUiLayer = mMenuUiLayer;
    }

    public MenuDialogLayer getmMenuDialogLayer() {
        return mMenuDialogLayer;
    }

    public void setmMenuDialogLayer(MenuDialogLayer mMenuDialogLayer) {
        this.mMenuDialogLayer = mMenuDialogLayer;
    }
}
