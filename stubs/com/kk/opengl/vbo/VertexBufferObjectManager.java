// Stand-in for the com.kk engine's vertex buffer manager: nothing is drawn here, so it only
// stands as the object the project hands to every entity it builds.
package com.kk.opengl.vbo;

public class VertexBufferObjectManager {
}
