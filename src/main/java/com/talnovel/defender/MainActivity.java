/*
 * Entry activity of the game. It configures the engine for a fixed-landscape layout with a 960
 * design width, loads resource groups 0 and 1 plus fonts, and then opens the logo scene. On
 * creation it stores itself in a static field and starts two SDKs. Music and sound are turned on
 * in onResume and off in onPause, and the process ends on destroy.
 */
package com.talnovel.defender;

import android.os.Bundle;

import com.cmic.sso.activity.MMdengli;
import com.kk.engine.camera.ZoomCamera;
import com.kk.engine.options.PixelPerfectEngineOptions;
import com.kk.engine.options.PixelPerfectMode;
import com.kk.engine.options.ScreenOrientation;
import com.kk.entity.util.FPSLogger;
import com.kk.ui.activity.GameActivity;
import com.talnovel.defender.loading.scene.LogoScene;
import com.talnovel.defender.pay.mm.MMSDK;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.res.Fnt;
import com.talnovel.defender.res.ResManager;
import com.talnovel.defender.util.LogKlw;

public class MainActivity extends GameActivity{
	/**
	 * Set to the current instance in onCreate so static code can reach the activity; null until
	 * then.
	 */
	public static GameActivity mAcitivity;
	
	@Override
	protected PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions() {
		PixelPerfectEngineOptions options = new PixelPerfectEngineOptions(this,
				ZoomCamera.class);
		options.setDesiredSize(IConstant.DESIRED_SIZE);
		options.setScreenOrientation(ScreenOrientation.LANDSCAPE_FIXED);
		options.setPixelPerfectMode(PixelPerfectMode.CHANGE_HEIGHT);
		return options;
	}

	@Override
	protected void onLoadResources() {
		LogKlw.i("MainActivity onLoadResources");

		// loading界面
		ResManager.getInstance().loadResources(0);
		ResManager.getInstance().loadResources(1);
		Fnt.loadFonts();
	}
	
	@Override
	protected void onLoadComplete() {
		LogKlw.i("MainActivity onLoadComplete");

		startScene(LogoScene.class);
		
		FPSLogger mFPSLogger = new FPSLogger();
		// The same FPSLogger is registered as both the update handler and the draw handler.
		mEngine.registerUpdateHandler(mFPSLogger);
		mEngine.registerDrawHandler(mFPSLogger);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAcitivity = this;
		LogKlw.i("MainActivity onCreate");
		
		MMSDK.getInstance().initSDK(this);
		
		MMdengli.InitMM(this);
	}
	
	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		LogKlw.i("MainActivity onResume");
		
		AudRes.onMusic();
		AudRes.onSound();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		LogKlw.i("MainActivity onPause");

		AudRes.offMusic();
		AudRes.offSound();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MMSDK.getInstance().onDestroy();
		LogKlw.i("MainActivity onDestroy");
		 // Kills the app's own process after the SDK cleanup, so the next launch starts in a fresh
		 // process.
		 android.os.Process.killProcess(android.os.Process.myPid());
	}

}
