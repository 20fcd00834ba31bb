/*
 * Robolectric tests that drive the app through Player taps, from the home screen into a game, then
 * read the running GameView by reflection to set up the board and touch cells. Helpers build a
 * board with no group or with one three-gem group, touch a cell's centre, let frames run until a
 * condition holds, and count a code on the board. The tests cover scoring, misses, instant and
 * delayed powers, the chain reward, in-game offers, pause, restart and the end of a game.
 */
package com.welritia.libgdx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.welritia.popgemdeluxe.HomeScreen;
import com.welritia.popgemdeluxe.Pause;
import com.welritia.popgemdeluxe.Player;
import com.welritia.popgemdeluxe.PlayingActivity;
import com.welritia.popgemdeluxe.PowerSelection;
import com.welritia.popgemdeluxe.PreferenceManager;
import com.welritia.popgemdeluxe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	Player player;
	GameView game;
	ArrayManager board;
	View surface;

	/**
	 * play makes a new Player before entering; enter alone reuses the current one, which lets a
	 * test change stored state first.
	 */
	void play(int... marked) throws Exception {
		player = new Player();
		enter(marked);
	}

	/** From HomeScreen, Play, marks the given powers (C index, unlocked first), then Play again. */
	void enter(int... marked) throws Exception {
		player.tap(R.id.playgame);
		player.follow(PowerSelection.class);
		// locks[k] is the lock view of the power at index k, so play(3, 5) taps the colour bomb
		// and plus locks.
		int[] locks = { R.id.lock_9slice, R.id.lock_25slice, R.id.lock_clearall, R.id.lock_colorbomb,
				R.id.lock_colorfill, R.id.lock_plus, R.id.lock_random, R.id.lock_time, R.id.lock_tplus, R.id.lock_tmix };
		for (int power : marked) {
			C.POWER_UNLOCK[power] = true;
			player.tap(locks[power]);
		}
		player.tap(R.id.playgame);
		joinGame();
	}

	/** Finds the board of the game that opens now. */
	void joinGame() throws Exception {
		PlayingActivity activity = player.follow(PlayingActivity.class);
		// gameView is read by reflection, so renaming that field in PlayingActivity makes every
		// test fail with NoSuchFieldException.
		Field field = PlayingActivity.class.getDeclaredField("gameView");
		field.setAccessible(true);
		game = (GameView) field.get(activity);
		board = game.arrayManager;
		ViewGroup container = (ViewGroup) activity.findViewById(R.id.gameview);
		// The last child of the game container is taken as the surface that receives touches.
		surface = container.getChildAt(container.getChildCount() - 1);
	}

	/** A board with no group: each cell differs from the cells beside it. */
	void plainBoard() {
		// Horizontal neighbours differ by 2 mod 5 and vertical ones by 1, so none match: row 0
		// reads 0, 2, 4, 1, 3 and row 1 reads 1, 3, 0, 2, 4.
		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++)
				board.pos[i][j] = (i + 2 * j) % 5;
	}

	/** A plain board with one group of three orange gems, row 0, columns 0 to 2. */
	void boardWithAGroup() {
		plainBoard();
		board.pos[0][0] = board.pos[0][2] = C.ORANGE;
	}

	void touch(int row, int column) {
		// Screen y grows downwards while board.y counts from the bottom, so y is flipped here;
		// GameView's touchDown flips it back and the touch lands on the cell centre.
		float x = board.x[column] + C.GEMSIZE / 2, y = C.HEIGHT - (board.y[row] + C.GEMSIZE / 2);
		surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Lets frames run until the condition holds, for at most the given number of frames. */
	boolean within(int frames, BooleanSupplier condition) {
		// Each step waits 16 ms; the condition is checked once more after the loop so that the
		// last frame counts.
		for (int i = 0; i < frames && !condition.getAsBoolean(); i++)
			player.wait(16);
		return condition.getAsBoolean();
	}

	int count(int code) {
		int found = 0;
		for (int i = 0; i < C.RAWS; i++)
			for (int j = 0; j < C.COLUMNS; j++)
				if (board.pos[i][j] == code)
					found++;
		return found;
	}

	@Test
	public void playSpendsALifeAndStartsAGameWithTheMarkedPowersWhoseTimeRunsDown() throws Exception {
		PreferenceManager.putSilverCoin(2500);
		play(3, 5);
		// Entering spends one of the default 5 lives, and the two marked powers cost all 2500
		// silver.
		assertEquals(4, PreferenceManager.getLife());
		assertEquals(0, PreferenceManager.getSilverCoin());
		assertFalse(player.shows(R.id.splash));
		assertTrue(player.shows(R.id.lay_score) && player.shows(R.id.lay_time) && player.shows(R.id.doll));
		assertEquals(1, count(C.POWER_PLUS));
		assertEquals(1, count(C.BLUE_COLORBOMB) + count(C.GREEN_COLORBOMB) + count(C.ORANGE_COLORBOMB)
				+ count(C.PURPLE_COLORBOMB) + count(C.RED_COLORBOMB));
		assertEquals(0, ArrayManager.score);
		player.wait(3000);
		// Three seconds into a 60 second game the clock should read 55 to 57, leaving slack for
		// frame timing.
		assertTrue(player.text(R.id.time).matches("00:5[5-7]"));
	}

	@Test
	public void aGroupOfThreeClearsScoresAndRefills() throws Exception {
		play();
		boardWithAGroup();
		touch(0, 1);
		// Cleared cells go straight to NIL, so a new gem arrives after GameView's 8 refill frames,
		// well inside the 30 allowed below.
		assertEquals(C.NIL, board.pos[0][0]);
		assertEquals(C.NIL, board.pos[0][2]);
		assertEquals(300, ArrayManager.score);
		assertEquals(25, ArrayManager.TotalBonus);
		assertEquals(1, ArrayManager.chain);
		player.wait(10);
		// The HUD pads the score to seven digits and the bonus to six.
		assertEquals("0000300", player.text(R.id.score));
		assertEquals("000025", player.text(R.id.bonus));
		assertTrue(within(30, () -> board.pos[0][0] >= C.BLUE && board.pos[0][0] <= C.RED));
	}

	@Test
	public void aMissResetsTheBonusAndChainAndPressesTheGemsUntilTheyGrowBack() throws Exception {
		play();
		boardWithAGroup();
		touch(0, 1);
		plainBoard();
		int gem = board.pos[5][5];
		touch(5, 5);
		// A lone gem cannot be cleared: it becomes PRESSED plus its code and reverts once
		// moveCells has grown it back to full size, while the earlier 300 points stay.
		assertEquals(C.PRESSED + gem, board.pos[5][5]);
		assertEquals(0, ArrayManager.chain);
		assertEquals(25, ArrayManager.bonus);
		assertEquals(0, ArrayManager.TotalBonus);
		assertEquals(300, ArrayManager.score);
		assertTrue(within(30, () -> board.pos[5][5] == gem));
	}

	@Test
	public void eachPowerBlastsItsShapeAtOnce() throws Exception {
		play();
		int[] powers = { C.POWER_BOMB, C.POWER_BOMB_25, C.POWER_CLEARALL, C.ORANGE_COLORBOMB, C.POWER_PLUS,
				C.POWER_RANDOMREMOVE, C.POWER_STAR };
		// The plus blasts row 5 and columns 3 and 4; the colour bomb the 18 orange gems and itself.
		int[] blasted = { 9, 25, 0, 19, 28, 31, 1 };
		for (int k = 0; k < powers.length; k++) {
			plainBoard();
			board.pos[5][4] = powers[k];
			long score = ArrayManager.score;
			touch(5, 4);
			int shown = count(C.POWER_BOMB_ANIMATION) + count(C.POWER_COLORBOMB_ANIMATION)
					+ count(C.DISCHARGE_RAW_ANIMATION) + count(C.DISCHARGE_COLUMN_ANIMATION);
			assertEquals("power " + powers[k], blasted[k], shown);
			// Every power must raise the score, whatever shape it blasts.
			assertTrue("power " + powers[k], ArrayManager.score > score);
		}
		// The star cleared its row or its column.
		assertTrue(count(C.NIL) == C.COLUMNS - 1 || count(C.NIL) == C.RAWS - 1);
		plainBoard();
		board.pos[5][4] = C.POWER_CLEARALL;
		touch(5, 4);
		assertEquals(C.RAWS * C.COLUMNS, count(C.NIL));
		assertTrue(GameView.isDrawClearAllScreen);
		// The flag is lowered after EFFECT_FRAMES, 15 frames, inside the 20 allowed.
		assertTrue(within(20, () -> !GameView.isDrawClearAllScreen));

		// With fewer than 30 plain gems left, random remove blasts those there are. The touch
		// runs beside the test, which would else wait for it for ever.
		for (int[] row : board.pos)
			Arrays.fill(row, C.NIL);
		board.pos[0][0] = board.pos[10][7] = C.GREEN;
		board.pos[5][4] = C.POWER_RANDOMREMOVE;
		Thread hit = new Thread(() -> touch(5, 4));
		// As a daemon the thread cannot keep the test JVM alive if the touch never returns, and
		// join gives up after 5 seconds so isAlive can fail the test.
		hit.setDaemon(true);
		hit.start();
		hit.join(5000);
		assertFalse(hit.isAlive());
		// The three blasts are the two green gems and the power's own cell.
		assertEquals(3, count(C.POWER_BOMB_ANIMATION));
	}

	@Test
	public void theDelayedPowersPlayOutThenStrike() throws Exception {
		play();
		plainBoard();
		board.pos[5][4] = C.POWER_TPLUS;
		touch(5, 4);
		// The row blasts at once; the column strike waits for effect 2's 15 frames in playEffects,
		// then reaches rows 0 and 10 of column 0.
		assertEquals(C.COLUMNS, count(C.POWER_BOMB_ANIMATION));
		assertTrue(within(20, () -> board.pos[0][0] == C.POWER_BOMB_ANIMATION));
		assertEquals(C.POWER_BOMB_ANIMATION, board.pos[10][0]);

		plainBoard();
		board.pos[5][4] = C.POWER_T;
		touch(5, 4);
		// POWER_T raises tCenterAnimation; 15 frames later blastInSquareShape runs and reaches
		// column 7 at rows 0 and 10.
		assertTrue(GameView.tCenterAnimation);
		assertTrue(within(20, () -> board.pos[10][7] == C.POWER_BOMB_ANIMATION));
		assertEquals(C.POWER_BOMB_ANIMATION, board.pos[0][7]);

		plainBoard();
		board.pos[5][4] = C.POWER_COLORFILL;
		touch(5, 4);
		assertTrue(board.flyColorFill);
		// The fill flies for FLY_FRAMES, 30 frames, then FillColor paints the square two cells
		// each way around (colorFillY, colorFillX), clipped at the board's edges as these loop
		// bounds are.
		assertTrue(within(40, () -> !board.flyColorFill));
		int row = board.colorFillY, column = board.colorFillX, color = board.pos[row][column];
		for (int i = Math.max(0, row - 2); i <= Math.min(C.RAWS - 1, row + 2); i++)
			for (int j = Math.max(0, column - 2); j <= Math.min(C.COLUMNS - 1, column + 2); j++)
				assertEquals(color, board.pos[i][j]);

		plainBoard();
		board.pos[5][4] = C.POWER_TIME;
		int total = GameView.tManager.total;
		touch(5, 4);
		assertTrue(within(40, () -> !board.flyWatch));
		// The watch flies for 30 frames, then TIME_POWER_SECONDS, 4, is added to the countdown's
		// total.
		assertEquals(total + 4, GameView.tManager.total);
	}

	@Test
	public void aChainOfTenShowsThePopupAndFliesAStarOntoTheBoard() throws Exception {
		play();
		// Ten groups in a row: the popup shows the chain at the seventh, and after the tenth the
		// chain is back to 0 and a star flies onto a plain cell, after which flyStar is lowered.
		for (int k = 1; k <= 10; k++) {
			boardWithAGroup();
			touch(0, 1);
			player.wait(1);
			if (k == 7) {
				assertTrue(player.shows(R.id.popup));
				assertEquals("Chain:7", player.text(R.id.popup_t2));
			}
		}
		assertEquals(0, ArrayManager.chain);
		assertTrue(within(40, () -> count(C.POWER_STAR) == 1));
		assertFalse(PlayingActivity.flyStar);
	}

	@Test
	public void theOfferSellsAPowerForSilverAndTheClockSellsThirtySecondsForGold() throws Exception {
		PreferenceManager.putSilverCoin(600);
		PreferenceManager.putGoldCoin(150);
		player = new Player();
		// The plus, unlocked and not marked, is the game's offer.
		C.POWER_UNLOCK[5] = true;
		enter();
		assertTrue(within(400, () -> player.shows(R.id.powerpopup)));
		// The offer costs 50 silver, so 600 becomes 550 once it is tapped.
		assertEquals("50", player.text(R.id.powercoin));
		player.tap(R.id.powerpopup);
		assertEquals(550, PreferenceManager.getSilverCoin());
		assertTrue(count(C.POWER_PLUS) >= 1);

		// The clock offer appears only at 10 seconds or less; tapping it spends 100 gold, 150 down
		// to 50, and the time then climbs past 30.
		assertTrue(within(4000, () -> player.shows(R.id.clock)));
		assertTrue(GameView.time <= 10);
		player.tap(R.id.clock);
		assertEquals(50, PreferenceManager.getGoldCoin());
		player.wait(100);
		assertTrue(GameView.time > 30);
	}

	@Test
	public void pauseResumesAndTheGameEndsAtZeroOnHomeScreenWithThePayout() throws Exception {
		play();
		player.back();
		player.follow(Pause.class);
		int left = GameView.tManager.total;
		player.wait(3000);
		player.tap(R.id.resume);
		// Pausing folds the elapsed seconds into total, so the three seconds spent on the pause
		// screen leave total unchanged after resume.
		assertEquals(left, GameView.tManager.total);
		player.wait(2000);
		GameView.tManager.calculate();
		assertTrue(GameView.tManager.rem < left);

		// Back on the pause screen resumes too.
		player.back();
		player.follow(Pause.class);
		player.back();
		assertTrue(player.top() instanceof PlayingActivity);
		boardWithAGroup();
		touch(0, 1);
		// A full minute takes the clock past zero, render ends the game once, and HomeScreen shows
		// the payout of 325, the group's 300 points plus 25 bonus.
		player.wait(60000);
		assertTrue(player.top() instanceof HomeScreen);
		assertTrue(player.shows(R.id.lay_col));
		assertEquals("325", player.text(R.id.col_score));
	}

	@Test
	public void pauseRestartsWithAFullMinuteAndQuits() throws Exception {
		PreferenceManager.putSilverCoin(500);
		play(5);
		player.wait(5000);
		player.tap(R.id.close);
		player.follow(Pause.class);
		player.tap(R.id.restart);
		// Pause sets the static time back to 60 before the new game's create copies it into
		// tManager.total, which the next check reads.
		assertEquals(60, GameView.time);
		joinGame();
		assertEquals(60, GameView.tManager.total);
		player.tap(R.id.close);
		player.follow(Pause.class);
		player.tap(R.id.quit);
		assertTrue(player.top() instanceof HomeScreen);
		// The plus went into the game: quitting gives no silver back.
		assertEquals(0, PreferenceManager.getSilverCoin());
	}
}
