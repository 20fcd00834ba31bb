/*
 * Stand-in for libGDX 0.9.9 (com.badlogicgames.gdx:gdx): only the members this game calls, under
 * the engine's names and signatures. See AndroidApplication for what the stand-in does.
 */
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
