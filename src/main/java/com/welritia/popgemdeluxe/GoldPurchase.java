/*
 * Sells the gold pack through Purchase's billing flow; once payment succeeds, credit adds 500 gold
 * coins to the stored balance.
 */
package com.welritia.popgemdeluxe;

/** The gold coin shop. */
public class GoldPurchase extends Purchase {

	static final int GOLD_PACK = 500;

	public GoldPurchase() {
		super("gold_pack", GOLD_PACK + " gold coins", "You have too few gold coins.");
	}

	@Override
	void credit() {
		PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin() + GOLD_PACK);
	}
}
