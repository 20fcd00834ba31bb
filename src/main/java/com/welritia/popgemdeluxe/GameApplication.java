package com.welritia.popgemdeluxe;

import android.app.Application;

/**
 * The start: readies PreferenceManager's store before any screen, or C's static initializer,
 * reads it.
 */
public class GameApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PreferenceManager.init(this);
	}
}
