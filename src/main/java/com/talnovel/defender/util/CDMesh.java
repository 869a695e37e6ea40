/*
 * Draws a cooldown overlay as a triangle-fan disc that shrinks while time passes. The constructor
 * builds the fan through static helpers. onManagedUpdate adds elapsed time only while realShow is
 * true and the mesh is not paused, converts it to a percentage, and update cuts the number of
 * vertices drawn. When two or fewer vertices remain, the overlay hides, becomes pressable and
 * tells the listener.
 */
package com.talnovel.defender.util;

import com.kk.entity.primitive.DrawMode;
import com.kk.entity.primitive.Mesh;
import com.kk.opengl.vbo.DrawType;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.util.color.Color;

/**
 * @Description: 用于实现CD冷却效果
 */
public class CDMesh extends Mesh {

	private boolean realShow;

	private boolean realPress;

	private boolean isPause;

	private float cdTimes = 5.0f;

	private float postTime;

	/**
	 * These are static and shared by all instances; they only carry the geometry while a
	 * constructor runs, and each instance keeps its own copy in mVertexCount and mVertices.
	 */
	private static int mCutCount;

	private static float[] mMeshVertices;

	private final int mVertexCount;

	private final float[] mVertices;

	private static float mColor = Color.WHITE_ABGR_PACKED_FLOAT;

	// 记录CD冷却状态
	private CDListener mCDListener;

	public static interface CDListener {
		public void finish();
	}

	public CDMesh(float pRadius, VertexBufferObjectManager vertexBufferObjectManager) {
		// Java evaluates the arguments left to right, so getBufferData sets mCutCount before
		// getCutCount reads it.
		super(0, 0, getBufferData(pRadius), getCutCount(), DrawMode.TRIANGLE_FAN, vertexBufferObjectManager, DrawType.STATIC);
		// The statics are copied into this instance at once, before another constructor can
		// overwrite them.
		mVertexCount = mCutCount;
		mVertices = mMeshVertices;
	}

	/**
	 * 绘制背景颜色
	 */
	private static float[] getBufferData(float pRadius) {

		// Vertex 0 is the centre (radius, radius), followed by cutCount + 1 rim points, with 3
		// floats per vertex (x, y, packed colour); radius 20 gives 40 slices, 42 vertices and 126
		// floats.
		int cutCount = (int) (2 * pRadius);

		mCutCount = cutCount + 2;

		mMeshVertices = new float[3 * cutCount + 6];

		mMeshVertices[0] = pRadius;
		mMeshVertices[1] = pRadius;
		mMeshVertices[2] = mColor;

		// 每一份占多少角度
		float preAngle = 360f / cutCount;
		float pX, pY;

		for (int i = 1; i < mCutCount; i++) {

			// 设置绘制起点为自上而下的中垂线开始
			float angle = (cutCount - (i - 1)) * preAngle - 90;

			// The angle falls from 270 to −90 degrees, so the first and last rim points both sit
			// at (radius, 0) and close the fan.
			double douAngle = Math.toRadians(angle);

			// 得到圆上某个点的坐标
			pX = pRadius + (float) (pRadius * Math.cos(douAngle));

			pY = pRadius + (float) (pRadius * Math.sin(douAngle));

			// 顶点位置
			mMeshVertices[i * 3 + 0] = pX;
			mMeshVertices[i * 3 + 1] = pY;

			// 背景色
			mMeshVertices[i * 3 + 2] = mColor;

		}

		return mMeshVertices;
	}

	/**
	 * 得到圆切分份数
	 * 
	 * @see CDMesh#getBufferData(float)
	 * @return 返回切割的份数
	 */
	private static int getCutCount() {
		return mCutCount;
	}

	/**
	 * 根据cd百分数，动态更新CD背景，达到动画效果
	 * */
	public void update(int progress) {

		// 还剩下多少百分比
		progress = 100 - progress;

		// 根据百分比,设置多边形显示的面的数目
		int proCutCount = (int) ((progress / 100f) * mVertexCount);

		// Progress 25 leaves 75 percent; with 42 vertices that is (int) 31.5 = 31 vertices drawn.
		setVertexCountToDraw(proCutCount);

		// Two vertices cannot form a triangle, so this is the point where the cooldown counts as
		// finished.
		if (proCutCount <= 2) {
			// 设置不可见并可以按压
			realShow = false;
			realPress = true;
		}

		if (proCutCount <= 2 && mCDListener != null) {
			// 释放冷却状态
			mCDListener.finish();
		}
	}

	public void setColors(float pColor) {
		// mColor is static, so the new colour also applies to meshes constructed later; the loop
		// rewrites the colour slot of each 3-float vertex.
		mColor = pColor;
		for (int i = 0; i < mVertices.length; i++) {
			if (i * 3 + 2 < mVertices.length) {
				mVertices[i * 3 + 2] = mColor;
			}
		}
	}

	public void setCdTimes(float time) {
		this.cdTimes = time;
	}

	private void updateCd(float pPostTime) {
		// 计算占有多少百分比
		int progress = (int) ((pPostTime / cdTimes) * 100);
		update(progress);
	}

	public void startCD() {
		// Only the timer is reset; time advances only once setRealShow(true) has been called.
		postTime = 0;
	}

	public void setCDListener(CDListener pCDListener) {
		this.mCDListener = pCDListener;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		if (realShow && !isPause) {
			// 可见 &&非暂停状态
			if (postTime <= cdTimes) {
				postTime += pSecondsElapsed;
				updateCd(postTime);
			}
		}
	}

	public boolean isRealShow() {
		return realShow;
	}

	public void setRealShow(boolean realShow) {
		this.realShow = realShow;
	}

	public boolean isRealPress() {
		return realPress;
	}

	public void setRealPress(boolean realPress) {
		this.realPress = realPress;
	}

	public boolean isPause() {
		return isPause;
	}

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}
}
