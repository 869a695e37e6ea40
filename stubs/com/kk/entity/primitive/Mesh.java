// Stand-in for the com.kk engine's Mesh: keeps its vertex data (x, y, packed colour per vertex) and how many vertices it draws (nothing is drawn).
package com.kk.entity.primitive;

import com.kk.entity.Entity;
import com.kk.opengl.vbo.DrawType;
import com.kk.opengl.vbo.VertexBufferObjectManager;

public class Mesh extends Entity {

	private final float[] mBufferData;
	private int mVertexCountToDraw;

	public Mesh(final float pX, final float pY, final float[] pBufferData, final int pVertexCount, final DrawMode pDrawMode, final VertexBufferObjectManager pVertexBufferObjectManager, final DrawType pDrawType) {
		super(pX, pY);
		this.mBufferData = pBufferData;
		this.mVertexCountToDraw = pVertexCount;
	}

	public float[] getBufferData() {
		return this.mBufferData;
	}

	public int getVertexCountToDraw() {
		return this.mVertexCountToDraw;
	}

	public void setVertexCountToDraw(final int pVertexCountToDraw) {
		this.mVertexCountToDraw = pVertexCountToDraw;
	}
}
