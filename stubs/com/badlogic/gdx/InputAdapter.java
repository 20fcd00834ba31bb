/*
 * Stand-in for libGDX 0.9.9's InputAdapter.
 */
package com.badlogic.gdx;

public class InputAdapter implements InputProcessor {
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
