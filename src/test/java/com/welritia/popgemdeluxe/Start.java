package com.welritia.popgemdeluxe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game from its launcher, HomeScreen, under Robolectric, and prints what the screen
 * shows. The README's start command runs it; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Player player = new Player();
		player.wait(3000);
		System.out.println("=== " + player.top().getClass().getSimpleName() + " ===");
		System.out.print(player.texts());
		System.out.println("hearts shown: " + player.hearts());
	}
}
