/*
 * Stand-in for libGDX 0.9.9's InputProcessor: only the touch that the game reads.
 */
package com.badlogic.gdx;

public interface InputProcessor {
	/** screenX and screenY are in pixels from the view's top left corner. */
	boolean touchDown(int screenX, int screenY, int pointer, int button);
}
