/*
 * Sells the silver pack through Purchase's billing flow; once payment succeeds, credit adds 5000
 * silver coins to the stored balance.
 */
package com.welritia.popgemdeluxe;

/** The silver coin shop. */
public class SilverPurchase extends Purchase {

	static final int SILVER_PACK = 5000;

	public SilverPurchase() {
		super("silver_pack", SILVER_PACK + " silver coins", "You have too few silver coins.");
	}

	@Override
	void credit() {
		PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + SILVER_PACK);
	}
}
