/*
 * Drives HomeScreen through Player under Robolectric and checks what it shows and stores: the
 * coin, level and progress header, the hearts and the new-life countdown, the sound toggle, the
 * help screen, the payout after a game and TimeManager's own count. Each test builds a fresh
 * Player, which resets the game's statics, while PreferenceManager values put before it carry into
 * the screen it starts. Time moves only when a test calls wait or pass, which run the main
 * looper's due work for that many milliseconds, so each countdown assertion is exact against those
 * calls.
 */
package com.welritia.popgemdeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welritia.libgdx.ArrayManager;
import com.welritia.libgdx.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void opensWithTheStoreAndCountsTheNextLifeDown() {
		Player player = new Player();
		// One second of looper time lets the first countdown ticks run before the header is read.
		player.wait(1000);
		assertEquals("0", player.text(R.id.gold_coin));
		assertEquals("0", player.text(R.id.silver_coin));
		assertEquals("1", player.text(R.id.levelno));
		assertEquals("0%", player.text(R.id.progress));
		assertEquals(5, player.hearts());
		assertTrue(player.shows(R.id.board));
		int shown = player.lifeCountdown();
		// The bounds allow for where within a second the count began: one second in, it must show
		// 291 to 299.
		assertTrue("shows " + shown, shown > 290 && shown < 300);
		player.wait(2000);
		// Two more seconds lower it by exactly two, so the count follows looper time only.
		assertEquals(shown - 2, player.lifeCountdown());
	}

	@Test
	public void addsALifeWhenTheCountEndsAndCountsOnAfterARestart() {
		// Three lives with four stored seconds puts the next life four seconds after the start.
		PreferenceManager.putLife(3);
		PreferenceManager.putSeconds(4);
		Player player = new Player();
		assertEquals(3, player.hearts());
		player.wait(4000);
		// When the count reaches zero, the stored lives and the hearts shown both go up by one.
		assertEquals(4, PreferenceManager.getLife());
		assertEquals(4, player.hearts());
		player.wait(10000);
		int shown = player.lifeCountdown();
		// The stored seconds are read only after the home screen's controller has paused.
		player.screens.get(0).pause();
		// The text shows the count of the tick before.
		int stored = PreferenceManager.getSeconds();
		assertTrue("stored " + stored, stored == shown || stored == shown - 1);

		// A new Player starts HomeScreen again as a restarted app would; it does not reset
		// PreferenceManager, so the count goes on from the stored seconds.
		player = new Player();
		player.wait(1000);
		// One second on, the count is below the value shown before the restart but within five of
		// it.
		assertTrue(player.lifeCountdown() < shown && player.lifeCountdown() > shown - 5);
	}

	@Test
	public void soundButtonMutesAndUnmutes() {
		Player player = new Player();
		HomeScreen home = player.top();
		// The menu music can play only because Player's constructor gives MediaPlayer a media
		// length.
		assertTrue(Music_Manager.menuPlayer.isPlaying());

		player.tap(R.id.sound);
		assertTrue(PreferenceManager.getMute());
		assertFalse(Music_Manager.menuPlayer.isPlaying());
		// The background is compared by the drawable resource it was created from.
		assertEquals(R.drawable.soundoff, shadowOf(home.sound.getBackground()).getCreatedFromResId());

		player.tap(R.id.sound);
		assertFalse(PreferenceManager.getMute());
		assertTrue(Music_Manager.menuPlayer.isPlaying());
		assertEquals(R.drawable.sound_on, shadowOf(home.sound.getBackground()).getCreatedFromResId());
	}

	@Test
	public void helpSaysHowToPlayAndCloses() {
		Player player = new Player();
		player.tap(R.id.help);
		player.follow(Help.class);
		assertTrue(player.texts().contains("three or more"));
		// Ok finishes Help; settle then removes it and resumes HomeScreen.
		player.tap(R.id.ok);
		assertTrue(player.top() instanceof HomeScreen);

		player.tap(R.id.help);
		player.follow(Help.class);
		player.back();
		assertTrue(player.top() instanceof HomeScreen);
	}

	@Test
	public void backFromAGamePaysTheScoreOutFliesCoinsThenStarsAndLevelsUp() {
		// xpCounter 950 at level 1 makes 1000 points a percent; 70 percent is stored already.
		PreferenceManager.putPercentage(70);
		Player player = new Player();
		player.tap(R.id.playgame);
		player.follow(PowerSelection.class);
		player.tap(R.id.playgame);
		player.follow(PlayingActivity.class);
		player.wait(100);
		// Score 44000 plus bonus 1000 gives the 45000 shown below; at 1000 points a percent that
		// adds 45 to the stored 70, and 115 percent becomes level 2 with 15 left.
		ArrayManager.score = 44000;
		ArrayManager.TotalBonus = 1000;
		player.back();
		player.follow(Pause.class);
		// Quit leaves HomeScreen on top once settle has closed the finished screens above it.
		player.tap(R.id.quit);

		HomeScreen home = player.top();
		assertTrue(player.shows(R.id.lay_col));
		// Coins flew to silver, then the stars to the level number: both flights ended.
		assertFalse(home.coinAnimation || home.starAnimation);
		assertTrue(home.traslateAnimationManager.TAnimation[8].hasEnded());
		int[] level = new int[2];
		home.levelno.getLocationInWindow(level);
		// The stars' flight ends 10 pixels right of the level number's left edge.
		assertEquals(level[0] + 10, home.destX, 0);
		assertFalse(player.shows(R.id.lay_welcome));
		assertEquals("45000", player.text(R.id.col_score));
		assertEquals("30", player.text(R.id.col_coin));
		assertEquals("50", player.text(R.id.col_star));
		assertEquals(30, PreferenceManager.getSilverCoin());
		assertEquals(2, PreferenceManager.getLevel());
		assertEquals(15, PreferenceManager.getPercentage());

		// HomeScreen started LevelUp after the level went up, so follow opens it next.
		player.follow(LevelUp.class);
		assertTrue(player.texts().contains("From level 1 to level 2"));
		player.tap(R.id.ok);
		assertTrue(player.shows(R.id.lay_col));
		assertTrue(player.text(R.id.time).startsWith("New life in 04 : 5"));
	}

	@Test
	public void allCalculationPaysByTheLevelsTierAndLevelsUpOnlyBelow100() {
		PreferenceManager.putLevel(15);
		Player player = new Player();
		HomeScreen home = player.top();
		// Levels 11 to 20 add 75 stars and make 950 + 75 points a percent.
		ArrayManager.score = 10250;
		ArrayManager.TotalBonus = 0;
		home.allCalculation();
		assertEquals("6", home.col_coin.getText().toString());
		assertEquals("75", home.col_star.getText().toString());
		assertEquals(10, PreferenceManager.getPercentage());
		assertEquals(15, PreferenceManager.getLevel());
		// Called directly, allCalculation starts no other screen.
		assertNull(shadowOf(home).getNextStartedActivity());

		PreferenceManager.putLevel(99);
		PreferenceManager.putPercentage(90);
		// 950 + 175 points a percent from level 51 on.
		ArrayManager.score = 22500;
		home.allCalculation();
		assertEquals(100, PreferenceManager.getLevel());
		assertEquals(10, PreferenceManager.getPercentage());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void timeManagerCountsDownPausesAndResumes() {
		TimeManager count = new TimeManager();
		count.total = 10;
		assertTrue("a new count has not run out", count.rem > 0);
		Player.pass(1500);
		// After 1.5 seconds, a pause takes the whole seconds run from total, 10 becoming 9; the
		// second pause takes nothing more.
		count.pause();
		count.pause();
		assertEquals(9, count.total);
		Player.pass(5000);
		// Five seconds pass while paused without lowering rem.
		count.calculate();
		assertEquals(9, count.rem);
		// Resume is also called twice; 2.6 seconds later rem is 9 less 2.6, counted as 6.
		count.resume();
		count.resume();
		Player.pass(2600);
		count.calculate();
		assertEquals(6, count.rem);
		assertEquals(0, count.m1 + count.m2 + count.s1);
		assertEquals(6, count.s2);
		assertFalse(count.over);
		Player.pass(7000);
		count.calculate();
		// Seven more seconds take the count past zero, which sets over.
		assertTrue(count.over);
		assertTrue(count.s2 < 0);
	}
}
