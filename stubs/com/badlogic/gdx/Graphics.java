/*
 * Stand-in for libGDX 0.9.9's Graphics: the size of the game's view.
 */
package com.badlogic.gdx;

public interface Graphics {
	int getWidth();

	int getHeight();
}
