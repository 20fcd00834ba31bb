/*
 * Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads). No ad server can be had
 * here: see InterstitialAd.
 */
package com.google.android.gms.ads;

public class AdRequest {
	/** The ad request was successful, but no ad was returned. */
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
