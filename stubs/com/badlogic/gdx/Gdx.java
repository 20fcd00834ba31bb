/*
 * Stand-in for libGDX 0.9.9's Gdx: the globals that the game reads. AndroidApplication fills them.
 */
package com.badlogic.gdx;

import android.content.res.AssetManager;

public class Gdx {
	public static Graphics graphics;
	public static Input input;
	/** The stand-in's own: where a Texture opens its file (libGDX reads it through Gdx.files). */
	public static AssetManager assets;
}
