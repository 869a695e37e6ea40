// Stand-in for the com.kk engine's Engine: a loop on the main Looper that, while running, makes
// one fixed step of 1/60 s every 16 ms: the registered update handlers, then the top scene's
// entity tree. Touches go to the top scene. Nothing is drawn.
package com.kk.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;

import com.kk.engine.camera.Camera;
import com.kk.engine.handler.IDrawHandler;
import com.kk.engine.handler.IUpdateHandler;
import com.kk.engine.handler.UpdateHandlerList;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	public static final float STEP_SECONDS = 1f / 60;
	public static final long STEP_DELAY_MILLIS = 16;

	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList(4);
	private final ArrayList<IDrawHandler> mDrawHandlers = new ArrayList<IDrawHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;

	private final Runnable mStep = new Runnable() {
		@Override
		public void run() {
			if (mRunning) {
				mHandler.postDelayed(this, STEP_DELAY_MILLIS);
				onUpdate(STEP_SECONDS);
			}
		}
	};

	public Engine(Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	/** Kept for the callers; nothing is drawn, so draw handlers are never called. */
	public void registerDrawHandler(IDrawHandler pDrawHandler) {
		mDrawHandlers.add(pDrawHandler);
	}

	/** The scene that is updated and gets the touches (the top of the activity's stack). */
	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mStep, STEP_DELAY_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mStep);
	}

	/** One step: the engine's update handlers, then the top scene. */
	public void onUpdate(float pSecondsElapsed) {
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Offers a touch (camera coordinates) to the top scene; returns whether an entity took it. */
	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		return mScene != null && mScene.dispatchTouchEvent(pSceneTouchEvent);
	}
}
