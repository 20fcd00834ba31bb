/*
 * Sells five lives through Purchase's billing flow; credit adds them to the stored life count.
 */
package com.welritia.popgemdeluxe;

/** The life shop. */
public class LifePurchase extends Purchase {

	static final int LIFE_PACK = 5;

	public LifePurchase() {
		super("life_pack", LIFE_PACK + " lives", "You have no lives left.");
	}

	@Override
	void credit() {
		PreferenceManager.putLife(PreferenceManager.getLife() + LIFE_PACK);
	}
}
