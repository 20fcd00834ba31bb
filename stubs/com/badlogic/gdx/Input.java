/*
 * Stand-in for libGDX 0.9.9's Input: the processor that the view's touches go to.
 */
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	InputProcessor getInputProcessor();
}
