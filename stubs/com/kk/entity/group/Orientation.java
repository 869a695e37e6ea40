// Stand-in for the com.kk engine's layout orientation.
package com.kk.entity.group;

public enum Orientation {
	HORIZONTAL, VERTICAL
}
