package com.welritia.popgemdeluxe;

import android.os.SystemClock;

/**
 * Counts total seconds down from when it is made. calculate() sets rem, over and the digits
 * m1 m2 : s1 s2 of rem. A new one does not read as run out before its first calculate().
 */
public class TimeManager {

	public int total;
	public int rem = 1;
	public boolean over;
	public int m1, m2, s1, s2;
	long start = SystemClock.elapsedRealtime();
	/** While paused, the milliseconds of the current second already spent. */
	long spentMillis;
	boolean paused;

	public void calculate()
	{
		rem = paused ? total : total - (int) ((SystemClock.elapsedRealtime() - start) / 1000);
		over = rem <= 0;
		m1 = rem / 600;
		m2 = rem / 60 % 10;
		s1 = rem % 60 / 10;
		s2 = rem % 10;
	}

	/** Stops the count and keeps what is left in total. */
	public void pause()
	{
		if (paused)
			return;
		long spent = SystemClock.elapsedRealtime() - start;
		total -= spent / 1000;
		spentMillis = spent % 1000;
		paused = true;
	}

	/** Counts on from where pause() stopped. */
	public void resume()
	{
		if (!paused)
			return;
		start = SystemClock.elapsedRealtime() - spentMillis;
		paused = false;
	}
}
