// Stand-in for the com.kk engine's GameActivity: builds the engine and its camera, shows a plain
// View that feeds touches (in camera coordinates) and keys to the top scene, keeps the scene
// stack, and runs the engine loop while resumed; the top scene pauses and resumes with it.
package com.kk.ui.activity;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.kk.content.SceneBundle;
import com.kk.engine.Engine;
import com.kk.engine.camera.Camera;
import com.kk.engine.options.PixelPerfectEngineOptions;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;

public abstract class GameActivity extends Activity {
	protected Engine mEngine;
	private final ArrayList<Scene> mScenes = new ArrayList<Scene>();
	/** The top scene when the activity paused, resumed with it. */
	private Scene mPausedScene;

	protected abstract PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions();

	protected abstract void onLoadResources();

	protected abstract void onLoadComplete();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreatePixelPerfectEngineOptions().createCamera());
		setContentView(new GameView());
		onLoadResources();
		onLoadComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
		// The scene that paused with the activity resumes with it.
		if (mPausedScene != null && mPausedScene == getTopScene()) {
			mPausedScene.onSceneResume();
		}
		mPausedScene = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
		// The top scene pauses with the activity (going to the background).
		mPausedScene = getTopScene();
		if (mPausedScene != null) {
			mPausedScene.onScenePause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	/** The scene on top of the stack, or null. */
	public Scene getTopScene() {
		return mScenes.isEmpty() ? null : mScenes.get(mScenes.size() - 1);
	}

	public void startScene(Class<? extends Scene> pSceneClass) {
		startScene(pSceneClass, null);
	}

	/**
	 * Creates the scene through its no-arg constructor and puts it on top (the one below is
	 * paused), then runs onSceneCreate and onSceneResume. Off the main thread, this is posted to
	 * it.
	 */
	public void startScene(final Class<? extends Scene> pSceneClass, final SceneBundle pSceneBundle) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					startScene(pSceneClass, pSceneBundle);
				}
			});
			return;
		}
		final Scene scene;
		try {
			scene = pSceneClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		final Scene below = getTopScene();
		if (below != null) {
			below.onScenePause();
		}
		scene.setActivity(this);
		mScenes.add(scene);
		mEngine.setScene(scene);
		scene.onSceneCreate(pSceneBundle);
		scene.onSceneResume();
	}

	/**
	 * Engine internal (Scene.finish): pauses the scene if it is on top, destroys it, takes it off
	 * the stack and resumes the one below if the finished one was on top. Off the main thread,
	 * this is posted to it.
	 */
	public void finishScene(final Scene pScene) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					finishScene(pScene);
				}
			});
			return;
		}
		final int index = mScenes.indexOf(pScene);
		if (index < 0) {
			return;
		}
		final boolean onTop = index == mScenes.size() - 1;
		if (onTop) {
			pScene.onScenePause();
		}
		pScene.onSceneDestroy();
		mScenes.remove(pScene);
		final Scene top = getTopScene();
		mEngine.setScene(top);
		if (onTop && top != null) {
			top.onSceneResume();
		}
	}

	public void toastOnUIThread(final String pText) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameActivity.this, pText, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		final Scene scene = getTopScene();
		if (scene != null && scene.onKeyDown(pKeyCode, pEvent)) {
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		final Scene scene = getTopScene();
		if (scene != null && scene.onKeyUp(pKeyCode, pEvent)) {
			return true;
		}
		return super.onKeyUp(pKeyCode, pEvent);
	}

	/** The content view: turns MotionEvents into TouchEvents in camera coordinates. */
	private class GameView extends View {
		GameView() {
			super(GameActivity.this);
		}

		@Override
		protected void onSizeChanged(int pWidth, int pHeight, int pOldWidth, int pOldHeight) {
			super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
			mEngine.getCamera().setSurfaceSize(pWidth, pHeight);
		}

		@Override
		public boolean onTouchEvent(MotionEvent pEvent) {
			int action = pEvent.getActionMasked();
			if (action == MotionEvent.ACTION_POINTER_DOWN) {
				action = MotionEvent.ACTION_DOWN;
			} else if (action == MotionEvent.ACTION_POINTER_UP) {
				action = MotionEvent.ACTION_UP;
			}
			final int index = pEvent.getActionIndex();
			float x = pEvent.getX(index);
			float y = pEvent.getY(index);
			final Camera camera = mEngine.getCamera();
			if (getWidth() > 0 && getHeight() > 0) {
				x = x * camera.getWidth() / getWidth();
				y = y * camera.getHeight() / getHeight();
			}
			mEngine.onTouchEvent(new TouchEvent(action, x, y, pEvent.getPointerId(index), pEvent));
			return true;
		}
	}
}
