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
		player.wait(2000);
		System.out.println("=== " + player.top().getClass().getSimpleName() + " ===");
		System.out.println("gold " + player.text(R.id.gold_coin) + ", silver " + player.text(R.id.silver_coin) + ", level "
				+ player.text(R.id.levelno) + ", " + player.text(R.id.progress) + ", hearts shown: " + player.hearts());
		System.out.println(player.text(R.id.time));
		player.wait(2000);
		System.out.println(player.text(R.id.time));
		System.out.println("--- every text shown ---");
		System.out.print(player.texts());
	}
}
