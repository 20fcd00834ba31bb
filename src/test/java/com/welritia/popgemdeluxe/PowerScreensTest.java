/*
 * Checks PowerSelection and the screens it opens, UnlockPower, PowerUp and the coin shops, by
 * playing them through Player and reading PreferenceManager and the C power arrays. openPowers and
 * backFromAGameAtLevel set C.POWER_UNLOCK only after building a Player, since its constructor
 * clears those arrays, while coins, lives and level put in PreferenceManager beforehand are what
 * the screens show. background and picture give the drawable resource a view's background or image
 * was created from, so check marks, locks and icons are compared as resource ids.
 */
package com.welritia.popgemdeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.welritia.libgdx.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PowerScreensTest {

	/**
	 * Set by each opening helper; background and picture read the top screen through it.
	 */
	Player player;

	/** Opens PowerSelection from HomeScreen's play, with the given powers (C index) unlocked. */
	PowerSelection openPowers(int... unlocked) {
		player = new Player();
		for (int power : unlocked)
			C.POWER_UNLOCK[power] = true;
		// Play on HomeScreen starts PowerSelection, which follow then opens.
		player.tap(R.id.playgame);
		return player.follow(PowerSelection.class);
	}

	int background(int id) {
		return shadowOf(player.top().findViewById(id).getBackground()).getCreatedFromResId();
	}

	int picture(int id) {
		return shadowOf(((ImageView) player.top().findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void playOpensThePowersOnTwoPagesLockedOrPriced() {
		PreferenceManager.putSilverCoin(700);
		PreferenceManager.putLife(3);
		// Index 5 is the plus power, as the unlock test ties POWER_UNLOCK[5] to the plus unlock.
		openPowers(5);
		assertEquals("700", player.text(R.id.silver_coin));
		assertEquals("0", player.text(R.id.gold_coin));
		assertEquals("1", player.text(R.id.levelno));
		assertEquals("0%", player.text(R.id.progress));
		assertEquals(3, player.hearts());
		player.wait(1000);
		// PowerSelection shows the same new-life countdown, one second in.
		assertTrue(player.text(R.id.time).startsWith("New life in 04 : 5"));

		// The bomb, not unlocked, shows its lock layout and hides its price; the unlocked plus is
		// unchecked and priced at 500 silver.
		assertEquals(R.drawable.lock, background(R.id.lock_9slice));
		assertTrue(player.shows(R.id.bomb_lock_layout));
		assertFalse(player.shows(R.id.bombpower_unlock_text));
		assertEquals(R.drawable.uncheck, background(R.id.lock_plus));
		assertFalse(player.shows(R.id.plus_lock_layout));
		assertEquals("500 silver", player.text(R.id.pluspower_unlock_text));

		assertTrue(player.shows(R.id.firstsix));
		// Next swaps the first six powers for the second six, and pre swaps them back.
		player.tap(R.id.next);
		assertTrue(player.shows(R.id.secsix));
		assertFalse(player.shows(R.id.firstsix));
		assertTrue(player.shows(R.id.layout_25slice1));
		player.tap(R.id.pre);
		assertTrue(player.shows(R.id.firstsix));
		assertTrue(player.shows(R.id.next));
	}

	@Test
	public void markingTakesTheSilverAndTappingAgainOrBackGivesItBack() {
		PreferenceManager.putSilverCoin(2500);
		openPowers(1, 5);
		// Marking plus takes its 500 silver: 2500 becomes 2000.
		player.tap(R.id.lock_plus);
		assertEquals(2000, PreferenceManager.getSilverCoin());
		assertTrue(C.POWER_MARK[5]);
		assertEquals(R.drawable.check_btn, background(R.id.lock_plus));

		// The second page's copy of the 25 bomb marks the same power.
		player.tap(R.id.icon_25slice1);
		// The 25 bomb takes 1500 more, leaving 500.
		assertEquals(500, PreferenceManager.getSilverCoin());
		assertEquals(R.drawable.check_btn, background(R.id.lock_25slice));
		assertEquals(R.drawable.check_btn, background(R.id.lock_25slice1));

		// Tapping the plus row again unmarks it and refunds 500: 500 becomes 1000.
		player.tap(R.id.layout_plus);
		assertEquals(1000, PreferenceManager.getSilverCoin());
		assertFalse(C.POWER_MARK[5]);
		assertEquals(R.drawable.uncheck, background(R.id.lock_plus));

		player.tap(R.id.icon_plus);
		// Plus is marked again, taking 500, before back refunds every mark: silver returns to 2500
		// and HomeScreen is on top.
		player.back();
		assertEquals(2500, PreferenceManager.getSilverCoin());
		assertFalse(C.POWER_MARK[1] || C.POWER_MARK[5]);
		assertTrue(player.top() instanceof HomeScreen);
	}

	@Test
	public void tooLittleSilverOpensTheSilverShopAndComingBackOrTheBackButtonRefunds() {
		PreferenceManager.putSilverCoin(600);
		openPowers(5, 2);
		player.tap(R.id.lock_plus);
		// With 100 silver left, clear all stays unmarked and the screen starts the silver shop
		// with a Layout extra of 2.
		player.tap(R.id.lock_clearall);
		assertFalse(C.POWER_MARK[2]);
		assertEquals(100, PreferenceManager.getSilverCoin());
		assertEquals(2, shadowOf((Activity) player.top()).peekNextStartedActivity().getIntExtra("Layout", 0));

		// Coming back from the shop clears the marks and refunds them.
		player.follow(SilverPurchase.class);
		player.back();
		assertEquals(600, PreferenceManager.getSilverCoin());
		assertEquals("600", player.text(R.id.silver_coin));
		assertFalse(C.POWER_MARK[5]);
		assertEquals(R.drawable.uncheck, background(R.id.lock_plus));

		player.tap(R.id.lock_plus);
		// The screen's own back button refunds the mark as the device's back does.
		player.tap(R.id.back);
		assertEquals(600, PreferenceManager.getSilverCoin());
		assertTrue(player.top() instanceof HomeScreen);
	}

	@Test
	public void unlockingTakesGoldOrOpensTheGoldShop() {
		PreferenceManager.putGoldCoin(100);
		openPowers();
		// With nothing unlocked, the plus icon opens UnlockPower for plus.
		player.tap(R.id.icon_plus);
		player.follow(UnlockPower.class);
		assertEquals(R.drawable.plus, picture(R.id.powericon));
		assertEquals("This power will clear bubbles in plus shape from center.", player.text(R.id.powerdescription));
		assertEquals("Unlocks at level 12", player.text(R.id.level_no));
		assertEquals("Unlock for 250 gold", player.text(R.id.no_coin));

		// 100 gold is short of 250: nothing is taken and the gold shop opens with its short-of
		// notice.
		player.tap(R.id.unlockbtn);
		assertEquals(100, PreferenceManager.getGoldCoin());
		assertFalse(PreferenceManager.getPlusUnlock());
		player.follow(GoldPurchase.class);
		assertTrue(player.shows(R.id.short_of));
		player.back();
		// Back from the gold shop lands on PowerSelection, not UnlockPower.
		assertTrue(player.top() instanceof PowerSelection);

		PreferenceManager.putGoldCoin(300);
		player.tap(R.id.lock_plus);
		player.follow(UnlockPower.class);
		player.tap(R.id.unlockbtn);
		// 300 less 250 leaves 50, and plus is unlocked and marked at once.
		assertEquals(50, PreferenceManager.getGoldCoin());
		assertTrue(PreferenceManager.getPlusUnlock() && C.POWER_UNLOCK[5] && C.POWER_MARK[5]);
		player.follow(PowerUp.class);
		assertEquals(R.drawable.plus_big, picture(R.id.pIcon));
		assertEquals("You have got free 500 silver coin", player.text(R.id.freeCoin));
		// Closing PowerUp leaves plus checked with its price text shown.
		player.tap(R.id.close);
		assertEquals(R.drawable.check_btn, background(R.id.lock_plus));
		assertTrue(player.shows(R.id.pluspower_unlock_text));

		player.tap(R.id.icon_random);
		player.follow(UnlockPower.class);
		// The cross closes UnlockPower without buying.
		player.tap(R.id.cross);
		assertTrue(player.top() instanceof PowerSelection);

		// From level 6 on, the bomb unlocks free for a player short of its 100 gold.
		PreferenceManager.putLevel(7);
		player.tap(R.id.lock_9slice);
		player.follow(UnlockPower.class);
		player.tap(R.id.unlockbtn);
		assertTrue(PreferenceManager.getBombUnlock());
		assertEquals(50, PreferenceManager.getGoldCoin());
	}

	/** HomeScreen resumes after a game that left the player at the level, with the powers (C index) unlocked. */
	void backFromAGameAtLevel(int level, int... unlocked) {
		PreferenceManager.putLevel(level);
		player = new Player();
		for (int power : unlocked)
			C.POWER_UNLOCK[power] = true;
		// With isFromGameView set, pausing and resuming HomeScreen's controller runs its resume
		// path as a return from a game would.
		C.isFromGameView = true;
		player.screens.get(0).pause().resume();
	}

	@Test
	public void levelSixUnlocksTheBombWhosePowerUpSharesToFacebook() {
		backFromAGameAtLevel(6);
		// Reaching level 6 unlocks the bomb and pays 250 silver, and HomeScreen starts PowerUp to
		// announce it.
		assertTrue(PreferenceManager.getBombUnlock());
		assertEquals(250, PreferenceManager.getSilverCoin());
		player.follow(PowerUp.class);
		assertEquals(R.drawable.bomb_big, picture(R.id.pIcon));
		assertEquals("You have got free 250 silver coin", player.text(R.id.freeCoin));

		player.tap(R.id.share);
		// The share is read as the view intent it starts, checked by host, path and query
		// parameters.
		Intent share = shadowOf((Activity) player.top()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, share.getAction());
		Uri feed = share.getData();
		assertEquals("www.facebook.com", feed.getHost());
		assertEquals("/dialog/feed", feed.getPath());
		assertEquals("YOUR_FACEBOOK_APP_ID", feed.getQueryParameter("app_id"));
		assertFalse(feed.getQueryParameter("name").isEmpty());
		assertTrue(feed.getQueryParameter("description").contains("Bomb Blast Power"));
		assertTrue(feed.getQueryParameter("link").endsWith("id=com.welritia.popgemdeluxe"));
		// Back closes PowerUp and returns to HomeScreen.
		player.back();
		assertTrue(player.top() instanceof HomeScreen);
	}

	@Test
	public void aPowerUnlockedEarlierLetsTheNextLevelsPowerUnlock() {
		// The 25 bomb, unlocked at level 42, no longer stands in the way of the clear all at 85.
		backFromAGameAtLevel(85, 1);
		assertTrue(PreferenceManager.getClearAllUnlock() && C.POWER_UNLOCK[2]);
		// The clear all unlock pays 3000 silver.
		assertEquals(3000, PreferenceManager.getSilverCoin());
		player.follow(PowerUp.class);
		assertEquals(R.drawable.clearall_big, picture(R.id.pIcon));
	}

	@Test
	public void anAdLoadFailsWithNoFillAndToastsIt() {
		backFromAGameAtLevel(6);
		PowerUp powerUp = player.follow(PowerUp.class);
		// initAdMob is called by hand; the wait lets the load fail and its toast appear.
		powerUp.initAdMob();
		player.wait(10);
		assertEquals("Ad failed to load: 3", ShadowToast.getTextOfLatestToast());
	}
}
