/*
 * Shows the power the player just triggered, chosen by the int extra "Power". It sets the power's
 * icon, a name and description used for sharing, and a line naming a silver-coin amount from a
 * table indexed by power. Share posts that name and description through FacebookManager, while
 * close and back finish. On about one launch in three, an interstitial ad is loaded and shown as
 * soon as it arrives.
 */
package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import facebook.FacebookManager;

import java.util.Random;

public class PowerUp extends Activity implements View.OnClickListener {
	ImageView powerIcon;
	int Power;
	String powerName, powerDescription;
	TextView freeCoin;
	ImageButton share, close;
	// Facebook=================================================
	String APP_ID = "YOUR_FACEBOOK_APP_ID";
	FacebookManager fb_mngr;
	/**
	 * Consecutive codes 102 to 111, matched against the extra in setPowerIcon.
	 */
	short POWER_BOMB = 102;
	short POWER_BOMB_25 = 103;
	short POWER_CLEARALL = 104;
	short POWER_COLORBOMB = 105;
	short POWER_COLORFILL = 106;
	short POWER_PLUS = 107;
	short POWER_RANDOMREMOVE = 108;
	short POWER_TIME = 109;
	short POWER_TPLUS = 110;
	short POWER_T = 111;
	/**
	 * One amount per code in order, read at index Power - POWER_BOMB: 102 gives 250, 104 gives
	 * 3000, 111 gives 2500; only codes 102 to 111 fall inside the ten entries.
	 */
	int[] SilverCoin = { 250, 1500, 3000, 2000, 1000, 500, 1500, 800, 500, 2500 };
	// AdMob garbage=======================================
	private InterstitialAd interstitial;
	Random random;
	String adId = "YOUR_ADMOB_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.powerup);
		Power = getIntent().getIntExtra("Power", 0);
		fb_mngr = new FacebookManager(APP_ID, getBaseContext(), this);

		random = new Random();
		findViewIds();
		setClickListener();
		// Must run before any share click, since the posted message uses powerName and
		// powerDescription; an unmatched code leaves both null and the icon unchanged.
		setPowerIcon();
		freeCoin.setText("You have got free " + SilverCoin[Power - POWER_BOMB]
				+ " silver coin");
		loadAdvertisement();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	void setPowerIcon() {
		if (Power == POWER_BOMB) {

			powerName = "Bomb Blast Power";
			powerDescription = " This power will blast nine bubbles.";
			powerIcon.setImageResource(R.drawable.bomb_big);
		} else if (Power == POWER_BOMB_25) {
			powerName = "Extra Bomb Blast Power";
			powerDescription = " This power will blast twentyfive bubbles.";
			powerIcon.setImageResource(R.drawable.bomb_25_big);
		} else if (Power == POWER_CLEARALL) {
			powerName = "ClearAll Power";
			powerDescription = " This power will blast all bubbles.";
			powerIcon.setImageResource(R.drawable.clearall_big);
		} else if (Power == POWER_COLORBOMB) {
			powerName = "ColorBomb Power";
			powerDescription = " This power will blast all same color bubbles.";
			powerIcon.setImageResource(R.drawable.colorbomb_big);
		} else if (Power == POWER_COLORFILL) {
			powerName = "ColorFill Power";
			powerDescription = " This power will convert 25 bubbles to same color.";
			powerIcon.setImageResource(R.drawable.colorfill_big);
		} else if (Power == POWER_PLUS) {
			powerName = "Plus Blast Power";
			powerDescription = " This power will clear bubbles in plus shape from center.";
			powerIcon.setImageResource(R.drawable.plus_big);
		} else if (Power == POWER_RANDOMREMOVE) {
			powerName = "Random Blast Power";
			powerDescription = " This power will blast random bubbles from board.";
			powerIcon.setImageResource(R.drawable.random_big);
		} else if (Power == POWER_TIME) {
			powerName = "Timer Power";
			powerDescription = " This power will add 4 seconds in time.";
			powerIcon.setImageResource(R.drawable.time_big);
		} else if (Power == POWER_TPLUS) {
			powerName = "TPlus Blast Power";
			powerDescription = " This power will blast bubbles in T-shape..";
			powerIcon.setImageResource(R.drawable.tplus_big);
		} else if (Power == POWER_T) {
			powerName = "TBlast Power";
			powerDescription = " This power will blast bubbles in plus and square shape.";
			powerIcon.setImageResource(R.drawable.t_big);
		}

	}

	void findViewIds() {
		powerIcon = (ImageView) findViewById(R.id.pIcon);
		freeCoin = (TextView) findViewById(R.id.freeCoin);
		share = (ImageButton) findViewById(R.id.share);
		close = (ImageButton) findViewById(R.id.close);

	}

	void setClickListener() {
		share.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.button();
		if (v == share) {
			System.out.println("facebook clicked");
			String message = "I triggered the "
					+ powerName
					+ " by crushing many gems."
					+ powerDescription;
			String Url = "https://play.google.com/store/apps/details?id=com.welritia.popgemdeluxe";
			String UrlTitle = "Pop Gem Deluxe";
			String ImageUrl = "http://media.example/appsicon/appicon.png";
			fb_mngr.FBPost(message, Url, UrlTitle, ImageUrl);
		} else if (v == close) {
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	// ============AdMob garbage code=========================
	void loadAdvertisement() {
		// nextInt(3) yields 0, 1 or 2, so an ad is requested on about a third of launches.
		if (random.nextInt(3) == 1) {
			initAdMob();
		}

	}

	void initAdMob() {
		interstitial = new InterstitialAd(this);

		interstitial.setAdUnitId(adId);
		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
		// The ad is shown from onAdLoaded, as soon as loading finishes; a failed load only reaches
		// the parent listener and shows nothing.
		interstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (interstitial.isLoaded()) {
					interstitial.show();
				}

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}
		});
	}
}
