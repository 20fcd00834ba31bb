package com.welritia.popgemdeluxe;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Tells the player, in a short toast, when an ad loads and when one fails.
 */
public class ToastAdListener extends AdListener {

	Context context;

	public ToastAdListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onAdLoaded()
	{
		Toast.makeText(context, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		Toast.makeText(context, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
	}
}
