// Stand-in for the com.kk engine's GLState: nothing is drawn here, so it only keeps the
// scissor flag and the matrix depth the callers push and pop.
package com.kk.opengl.util;

public class GLState {
	private boolean mScissorTest;
	private int mProjectionDepth;

	/** Returns whether the scissor test was already on. */
	public boolean enableScissorTest() {
		final boolean wasEnabled = mScissorTest;
		mScissorTest = true;
		return wasEnabled;
	}

	public void disableScissorTest() {
		mScissorTest = false;
	}

	public void pushProjectionGLMatrix() {
		mProjectionDepth++;
	}

	public void popProjectionGLMatrix() {
		mProjectionDepth--;
	}
}
