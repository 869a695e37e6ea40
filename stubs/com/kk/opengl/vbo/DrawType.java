// Stand-in for the com.kk engine's vertex buffer draw type (nothing is drawn here).
package com.kk.opengl.vbo;

public enum DrawType {
	STATIC
}
