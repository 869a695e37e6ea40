// Stand-in for the com.kk engine's draw callback type (nothing is drawn here, so it has no
// members).
package com.kk.engine.handler;

public interface IDrawHandler {
}
