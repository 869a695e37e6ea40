// Stand-in for the com.kk engine's DrawMode: how a mesh's vertices form shapes.
package com.kk.entity.primitive;

public enum DrawMode {
	TRIANGLE_FAN
}
