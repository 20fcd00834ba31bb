/*
 * Opens each coin and life shop from its bar on HomeScreen and on PowerSelection, buys its pack
 * and checks the balances. Billing answers unpaid unless a test calls setPaying(true), so the
 * first test checks that unpaid buys credit nothing and stay open, the second that paid ones
 * credit the pack and close the shop.
 */
package com.welritia.popgemdeluxe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import billing.Billing;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/**
	 * JUnit makes a new instance for each test, so each gets a fresh Player, and with it Billing
	 * reset to unpaid.
	 */
	Player player = new Player();

	/** Taps a bar, checks the shop it opens and buys its pack. */
	void buyFrom(int bar, Class<? extends Activity> shop, String pack) {
		player.tap(bar);
		player.follow(shop);
		assertEquals("Buy " + pack, player.text(R.id.pack));
		assertFalse(player.shows(R.id.short_of));
		// Whether the shop closes after buy depends on payment, so callers close or check it
		// themselves.
		player.tap(R.id.buy);
	}

	@Test
	public void eachShopOpensFromItsBarAndAnUnpaidBuyCreditsNothing() {
		buyFrom(R.id.goldcoinbar, GoldPurchase.class, "500 gold coins");
		// An unpaid buy leaves the shop open with a failure status.
		assertEquals("The purchase did not go through.", player.text(R.id.status));
		player.tap(R.id.close);
		buyFrom(R.id.silverCoinBar, SilverPurchase.class, "5000 silver coins");
		player.back();
		buyFrom(R.id.lifebar, LifePurchase.class, "5 lives");
		player.tap(R.id.close);
		assertEquals(0, PreferenceManager.getGoldCoin());
		assertEquals(0, PreferenceManager.getSilverCoin());
		// Nothing was credited; lives stay at the 5 a new game starts with.
		assertEquals(5, PreferenceManager.getLife());

		// With no life left, PowerSelection's play opens the life shop.
		PreferenceManager.putLife(0);
		player.tap(R.id.playgame);
		player.follow(PowerSelection.class);
		player.tap(R.id.playgame);
		player.follow(LifePurchase.class);
		player.tap(R.id.close);
		buyFrom(R.id.goldbar, GoldPurchase.class, "500 gold coins");
		player.tap(R.id.close);
		buyFrom(R.id.silverbar, SilverPurchase.class, "5000 silver coins");
		player.tap(R.id.close);
		// Shops opened from PowerSelection close back to it.
		assertTrue(player.top() instanceof PowerSelection);
		assertEquals(0, PreferenceManager.getLife());
	}

	@Test
	public void aPaidBuyCreditsThePackAndCloses() {
		Billing.setPaying(true);
		buyFrom(R.id.goldcoinbar, GoldPurchase.class, "500 gold coins");
		// A paid buy closes the shop itself, so the header is read on HomeScreen.
		assertEquals("500", player.text(R.id.gold_coin));
		buyFrom(R.id.silverCoinBar, SilverPurchase.class, "5000 silver coins");
		assertEquals("5000", player.text(R.id.silver_coin));
		buyFrom(R.id.lifebar, LifePurchase.class, "5 lives");
		// The 5 starting lives plus the 5-life pack make 10.
		assertEquals(10, PreferenceManager.getLife());
		assertTrue(player.top() instanceof HomeScreen);
	}
}
