/*
 * Stand-in for libGDX 0.9.9's AndroidApplicationConfiguration.
 */
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useGL20;
}
