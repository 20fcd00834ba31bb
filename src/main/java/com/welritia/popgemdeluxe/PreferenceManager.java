/*
 * Wraps one private SharedPreferences file, named "game", in typed static getters and setters, one
 * key each. Every getter falls back to a default when its key was never written, so a fresh
 * install reads level 1, 5 lives, 300 seconds, sound on, no coins and every power locked. Setters
 * write through apply, which updates the in-memory values at once and saves to disk in the
 * background. init must run before any other call, because every method reads the static
 * preferences field.
 */
package com.welritia.popgemdeluxe;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's stored state, kept in SharedPreferences. GameApplication calls init before any
 * screen runs. A first run starts at level 1 with 5 lives and a full 300 second countdown.
 */
public class PreferenceManager {

	/**
	 * Null until init runs, so a getter or setter called earlier throws NullPointerException.
	 */
	static SharedPreferences preferences;

	static void init(Context context)
	{
		preferences = context.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	/**
	 * Each setter opens its own editor and applies just its one key, so callers need no separate
	 * commit step.
	 */
	private static SharedPreferences.Editor edit()
	{
		return preferences.edit();
	}

	/**
	 * Coins are stored as longs, so these keys must keep that type: reading one with getInt would
	 * throw ClassCastException.
	 */
	public static long getGoldCoin() { return preferences.getLong("goldCoin", 0); }
	public static void putGoldCoin(long value) { edit().putLong("goldCoin", value).apply(); }

	public static long getSilverCoin() { return preferences.getLong("silverCoin", 0); }
	public static void putSilverCoin(long value) { edit().putLong("silverCoin", value).apply(); }

	public static int getLevel() { return preferences.getInt("level", 1); }
	public static void putLevel(int value) { edit().putInt("level", value).apply(); }

	public static int getPercentage() { return preferences.getInt("percentage", 0); }
	public static void putPercentage(int value) { edit().putInt("percentage", value).apply(); }

	/**
	 * The shops add to lives and coins by reading the current value and writing back the sum, for
	 * example 5 lives plus a pack of 5 stores 10.
	 */
	public static int getLife() { return preferences.getInt("life", 5); }
	public static void putLife(int value) { edit().putInt("life", value).apply(); }

	public static int getSeconds() { return preferences.getInt("seconds", 300); }
	public static void putSeconds(int value) { edit().putInt("seconds", value).apply(); }

	public static boolean getMute() { return preferences.getBoolean("mute", false); }
	public static void setMute(boolean value) { edit().putBoolean("mute", value).apply(); }

	/**
	 * These two keys have getters only; while unset they return 0 and 950.
	 */
	public static int getad() { return preferences.getInt("ad", 0); }

	public static long getxpCounter() { return preferences.getLong("xpCounter", 950); }

	/**
	 * The ten unlock flags share one pattern: each reads false until its setter stores true under
	 * that power's own key.
	 */
	public static boolean getBombUnlock() { return preferences.getBoolean("bombUnlock", false); }
	public static void setBombUnlock(boolean value) { edit().putBoolean("bombUnlock", value).apply(); }

	public static boolean getBomb25Unlock() { return preferences.getBoolean("bomb25Unlock", false); }
	public static void setBomb25Unlock(boolean value) { edit().putBoolean("bomb25Unlock", value).apply(); }

	public static boolean getClearAllUnlock() { return preferences.getBoolean("clearAllUnlock", false); }
	public static void setClearAllUnlock(boolean value) { edit().putBoolean("clearAllUnlock", value).apply(); }

	public static boolean getColorBombUnlock() { return preferences.getBoolean("colorBombUnlock", false); }
	public static void setColorBombUnlock(boolean value) { edit().putBoolean("colorBombUnlock", value).apply(); }

	public static boolean getColorFillUnlock() { return preferences.getBoolean("colorFillUnlock", false); }
	public static void setColorFillUnlock(boolean value) { edit().putBoolean("colorFillUnlock", value).apply(); }

	public static boolean getPlusUnlock() { return preferences.getBoolean("plusUnlock", false); }
	public static void setPlusUnlock(boolean value) { edit().putBoolean("plusUnlock", value).apply(); }

	public static boolean getRandomRemoveUnlock() { return preferences.getBoolean("randomRemoveUnlock", false); }
	public static void setRandomRemoveUnlock(boolean value) { edit().putBoolean("randomRemoveUnlock", value).apply(); }

	public static boolean getTimeUnlock() { return preferences.getBoolean("timeUnlock", false); }
	public static void setTimeUnlock(boolean value) { edit().putBoolean("timeUnlock", value).apply(); }

	public static boolean getTplusUnlock() { return preferences.getBoolean("tplusUnlock", false); }
	public static void setTplusUnlock(boolean value) { edit().putBoolean("tplusUnlock", value).apply(); }

	public static boolean getTUnlock() { return preferences.getBoolean("tUnlock", false); }
	public static void setTUnlock(boolean value) { edit().putBoolean("tUnlock", value).apply(); }
}
