/*
 * Stand-in for the app store's in-app billing, which can't be had here. Every purchase answers
 * unpaid; only a test's own call to setPaying may make it pay.
 */
package billing;

public class Billing {
	static boolean paying;

	/** Returns whether the store took the payment for the product. */
	public static boolean purchase(String product) {
		return paying;
	}

	public static void setPaying(boolean paying) {
		Billing.paying = paying;
	}
}
