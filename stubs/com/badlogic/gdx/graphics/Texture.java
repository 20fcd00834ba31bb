/*
 * Stand-in for libGDX 0.9.9's Texture. Nothing is drawn, but the image file is opened and read,
 * so a missing asset fails as it does in the engine.
 */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

import java.io.IOException;
import java.io.InputStream;

public class Texture {
	public Texture(String internalPath) {
		try (InputStream in = Gdx.assets.open(internalPath)) {
			in.readAllBytes();
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + internalPath, e);
		}
	}

	public void dispose() {
	}
}
