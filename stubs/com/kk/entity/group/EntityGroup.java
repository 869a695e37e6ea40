// Stand-in for the com.kk engine's EntityGroup: a group that belongs to a scene.
package com.kk.entity.group;

import com.kk.entity.scene.Scene;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.ui.activity.GameActivity;

public class EntityGroup extends BaseEntityGroup {
	private final Scene mScene;

	public EntityGroup(Scene pScene) {
		this(0, 0, 0, 0, pScene);
	}

	public EntityGroup(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight);
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	@Override
	public GameActivity getActivity() {
		return mScene.getActivity();
	}

	@Override
	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mScene.getVertexBufferObjectManager();
	}
}
