/*
 * Runs one timed round of the gem game. A libGDX GameView is embedded into the layout, and a
 * static Handler on the main thread receives numbered messages. These refresh the score, bonus,
 * chain popup and clock, end the round, and animate the HUD in. During play it offers a paid
 * power, drawn at random from those unlocked but not yet marked and priced in silver coins. Once
 * ten or fewer seconds remain, it offers thirty extra seconds for 100 gold coins. The pause
 * screen's result code decides whether the round resumes, ends or restarts.
 */
package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.libgdx.ArrayManager;
import com.welritia.libgdx.C;
import com.welritia.libgdx.GameView;
import com.welritia.libgdx.SpriteLoader;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Random;

public class PlayingActivity extends AndroidApplication implements
		View.OnClickListener {
	View view;
	GameView gameView;
	SpriteLoader spriteLoader;
	/**
	 * Public and static so code outside this activity can post to it; it is rebuilt in each
	 * onCreate on the main thread, so every branch touches views on the UI thread.
	 */
	public static Handler handler;
	Animation zoom, zoomClock, fall_time, fall_doll, push_left;
	public static boolean isLayoutVisible = true;
	/**
	 * Power ids (array index plus C.POWER_BOMB) that are unlocked but not yet marked, filled once
	 * per onCreate and drawn from at random for the purchase offer.
	 */
	public static ArrayList<Integer> UnlockUncheckPowerList;
	FrameLayout lay_score, lay_main, lay_time, popup, splash, powerpopup,
			clock, play_board_container;
	TextView score, time, bonus, popup_text1, popup_text2, powerCoin;
	ImageButton close;
	ImageView doll, powerIcon;
	public static boolean flyStar = false, done = false,
			isFromPlaying = false;
	ProgressDialog progressBar;
	public static int unlockUncheckElement;
	Random random;
	/**
	 * True from the moment an offer is drawn until it is bought, timed out or withdrawn; it blocks
	 * a second draw.
	 */
	boolean isDisplayed = false;

	/**
	 * Counts type-5 messages while the power popup is visible; at 500 the popup is hidden and the
	 * count restarts.
	 */
	int timerPopUpCnt = 0;
	/**
	 * Silver-coin prices per power; the chosen price is written into powerCoin, and onClick parses
	 * that text back to charge it.
	 */
	int POWER_BOMB_COIN = 250;
	int POWER_BOMB_25_COIN = 150;
	int POWER_CLEARALL_COIN = 300;
	int POWER_COLORBOMB_COIN = 200;
	int POWER_COLORFILL_COIN = 100;
	int POWER_PLUS_COIN = 50;
	int POWER_RANDOMREMOVE_COIN = 150;
	int POWER_TPLUS_COIN = 50;
	int POWER_T_COIN = 250;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated first, because initScreen and findViewIds look up its children.
		setContentView(R.layout.gameview);
		UnlockUncheckPowerList = new ArrayList<Integer>();
		UnlockUncheckPowerList.clear();
		// Created before any view lookup; the callback reads the view fields only when a message
		// arrives.
		initHandler();
		progressBar = ProgressDialog.show(this, "", "Loading...", true);
		C.isFromGameView = true;

		fall_time = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.falling);
		fall_doll = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.falling);
		push_left = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.push_right_in);
		zoom = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_enter);
		zoomClock = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.zoom_enter);
		isFromPlaying = false;
		random = new Random();
		initScreen();
		findViewIds();
		setClickListener();
		popup.setVisibility(View.INVISIBLE);
		addUnlockUncheckPower();
	}

	/**
	 * Each index i whose power is unlocked and unmarked becomes id i + C.POWER_BOMB, e.g. index 3
	 * gives C.POWER_BOMB + 3.
	 */
	void addUnlockUncheckPower() {
		for (int i = 0; i < C.POWER_UNLOCK.length; i++) {
			if (C.POWER_UNLOCK[i] == true && C.POWER_MARK[i] == false) {
				UnlockUncheckPowerList.add(i + C.POWER_BOMB);
				System.out.println("addded power is ..." + (i + C.POWER_BOMB));
			}
		}
	}

	void findViewIds() {
		lay_score = (FrameLayout) findViewById(R.id.lay_score);
		lay_main = (FrameLayout) findViewById(R.id.mainlayout);
		lay_time = (FrameLayout) findViewById(R.id.lay_time);
		bonus = (TextView) findViewById(R.id.bonus);
		score = (TextView) findViewById(R.id.score);
		time = (TextView) findViewById(R.id.time);
		doll = (ImageView) findViewById(R.id.doll);
		popup = (FrameLayout) findViewById(R.id.popup);
		splash = (FrameLayout) findViewById(R.id.splash);
		popup_text1 = (TextView) findViewById(R.id.popup_t1);
		popup_text2 = (TextView) findViewById(R.id.popup_t2);
		close = (ImageButton) findViewById(R.id.close);
		powerCoin = (TextView) findViewById(R.id.powercoin);
		powerIcon = (ImageView) findViewById(R.id.powericon);
		powerpopup = (FrameLayout) findViewById(R.id.powerpopup);
		clock = (FrameLayout) findViewById(R.id.clock);

	}

	void setClickListener() {
		popup.setOnClickListener(this);
		close.setOnClickListener(this);
		powerpopup.setOnClickListener(this);
		powerCoin.setOnClickListener(this);
		powerIcon.setOnClickListener(this);
		clock.setOnClickListener(this);
	}

	/**
	 * useGL20 false selects libGDX's GLES 1.x path; the view is added at the current child count,
	 * so it is drawn above the container's existing children.
	 */
	private void initScreen() {

		gameView = new GameView();
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		view = initializeForView(gameView, cfg);
		play_board_container = (FrameLayout) findViewById(R.id.gameview);
		play_board_container
				.addView(view, play_board_container.getChildCount());
	}

	/**
	 * Close pauses the timer and opens the pause screen under request code 100. A power click
	 * charges the price shown, e.g. text "150" takes 150 silver, calls gameView.getPopUpPower and
	 * allows a new offer. A clock click adds 30 to the timer total and takes 100 gold.
	 */
	@Override
	public void onClick(View v) {
		Music_Manager.button();
		if (v == close) {
			GameView.tManager.pause();
			Intent i = new Intent(this, Pause.class);
			startActivityForResult(i, 100);
			setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
		} else if (v == powerpopup || v == powerCoin || v == powerIcon) {
			int coin = Integer.parseInt((String) powerCoin.getText());
			PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()
					- coin);
			powerpopup.setVisibility(View.INVISIBLE);
			gameView.getPopUpPower();
			isDisplayed = false;

		} else if (v == clock) {
			GameView.tManager.total = GameView.tManager.total + 30;
			PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-100L);
			clock.setVisibility(View.INVISIBLE);
			lay_main.postInvalidate();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Music_Manager.timeWarnStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Music_Manager.stopPlaying();
		Music_Manager.timeWarnStop();
	}

	/**
	 * Restarts the low-time warning if ten or fewer seconds remain, since onPause stopped it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Music_Manager.startPlaying();
		if (GameView.time <= 10) {
			Music_Manager.timeWarnPlaying();
		}
	}

	/**
	 * Message codes: 2 hides the splash and loading dialog; 3 refreshes score, bonus and chain; 4
	 * returns RESULT_OK and closes the round; 5 refreshes the clock and runs the power and
	 * extra-time offers; 12 animates the score, time and doll views in. Returning false lets the
	 * Handler's own handleMessage run after this.
	 */
	void initHandler() {
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (msg.what == 2) {
					splash.setVisibility(View.INVISIBLE);
					if (progressBar != null)
						progressBar.dismiss();
				}
				if (msg.what == 3) {

					String score1 = ArrayManager.score + "";
					// %7s left-pads with spaces, which become zeros, so 1234 shows as 0001234;
					// longer scores are shown as is. The bonus uses width 6 the same way.
					if (score1.length() <= 7)
						score.setText(String.format("%7s", score1).replace(" ",
								"0"));
					else
						score.setText(score1);
					String bonus1 = ArrayManager.TotalBonus + "";
					if (bonus1.length() <= 6)
						bonus.setText(String.format("%6s", bonus1).replace(" ",
								"0"));
					else
						bonus.setText(bonus1);
					if (ArrayManager.chain > 6) {
						popup.setVisibility(View.VISIBLE);
						popup.startAnimation(zoom);
					} else {
						popup.setVisibility(View.INVISIBLE);
						popup.clearAnimation();
					}

					// Every tenth link resets the chain to zero, so the text then reads Chain:0;
					// flyStar is raised only the first time, because done stays true.
					if (ArrayManager.chain % 10 == 0 && ArrayManager.chain > 0) {

						ArrayManager.chain = 0;
						if (!done) {
							done = true;
							flyStar = true;
						}
					}
					popup_text2.setText("Chain:" + ArrayManager.chain);

				} else if (msg.what == 4) {
					setResult(RESULT_OK, getIntent());
					finish();
					overridePendingTransition(R.anim.push_right_out,
							R.anim.push_right_in);

				} else if (msg.what == 5) {
					String time1 = String.valueOf(GameView.time);
					// Pads seconds to two digits, e.g. 7 shows as 00:07.
					time.setText("00:" + String.format("%2s", time1).replace(
							" ", "0"));

					// At ten seconds or less, the power offer is withdrawn so the clock offer can
					// take its place.
					if (Integer.valueOf(time1) <= 10
							&& powerpopup.getVisibility() == View.VISIBLE) {

						powerpopup.setVisibility(View.INVISIBLE);
						isDisplayed = false;
					}

					if (UnlockUncheckPowerList.size() > 0
							&& GameView.time > 10) {
						if (powerpopup.getVisibility() == View.VISIBLE) {
							timerPopUpCnt++;
							if (timerPopUpCnt == 500) {
								timerPopUpCnt = 0;
								powerpopup.setVisibility(View.INVISIBLE);
								isDisplayed = false;
							}
						}
						// An offer is drawn on seconds divisible by 7 while none is pending, e.g.
						// 21 or 14; the outer check excludes 7 itself.
						if (Integer.valueOf(time1) % 7 == 0
								&& isDisplayed == false) {

							isDisplayed = true;
							unlockUncheckElement = random
									.nextInt(UnlockUncheckPowerList.size());

							// Each branch sets the power's icon and price and shows the popup only
							// if the player holds at least that many silver coins.
							if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_BOMB) {
								if (PreferenceManager.getSilverCoin() >= POWER_BOMB_COIN) {
									powerIcon
											.setImageResource(R.drawable.bombnine);
									powerCoin
											.setText("" + POWER_BOMB_COIN);
									powerpopup.setVisibility(View.VISIBLE);

								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_BOMB_25) {
								if (PreferenceManager.getSilverCoin() >= POWER_BOMB_25_COIN) {
									powerIcon.setImageResource(R.drawable.bombtf);
									powerCoin
											.setText(""+POWER_BOMB_25_COIN);
									powerpopup.setVisibility(View.VISIBLE);
								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_CLEARALL) {
								if (PreferenceManager.getSilverCoin() >= POWER_CLEARALL_COIN) {
									powerIcon
											.setImageResource(R.drawable.clearall);
									powerCoin
											.setText(""+POWER_CLEARALL_COIN);
									powerpopup.setVisibility(View.VISIBLE);
								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_COLORBOMB) {
								if (PreferenceManager.getSilverCoin() >= POWER_COLORBOMB_COIN) {
									powerIcon
											.setImageResource(R.drawable.colorbomb);
									powerCoin
											.setText(""+POWER_COLORBOMB_COIN);
									powerpopup.setVisibility(View.VISIBLE);
								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_COLORFILL) {
								if (PreferenceManager.getSilverCoin() >= POWER_COLORFILL_COIN) {
									powerIcon
											.setImageResource(R.drawable.color_fill);
									powerCoin
											.setText(""+POWER_COLORFILL_COIN);
									powerpopup.setVisibility(View.VISIBLE);

								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_PLUS) {
								if (PreferenceManager.getSilverCoin() >= POWER_PLUS_COIN) {
									powerIcon
											.setImageResource(R.drawable.plus);
									powerCoin
											.setText("" + POWER_PLUS_COIN);
									powerpopup.setVisibility(View.VISIBLE);
								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_RANDOMREMOVE) {
								if (PreferenceManager.getSilverCoin() >= POWER_RANDOMREMOVE_COIN) {
									powerIcon
											.setImageResource(R.drawable.random);
									powerCoin
											.setText(""+POWER_RANDOMREMOVE_COIN);
									powerpopup.setVisibility(View.VISIBLE);
								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_TPLUS) {
								if (PreferenceManager.getSilverCoin() >= POWER_TPLUS_COIN) {
									powerIcon.setImageResource(R.drawable.tplus);
									powerCoin
											.setText(""+POWER_TPLUS_COIN);
									powerpopup.setVisibility(View.VISIBLE);

								}

							} else if (UnlockUncheckPowerList
									.get(unlockUncheckElement) == C.POWER_T) {
								if (PreferenceManager.getSilverCoin() >= POWER_T_COIN) {

									powerIcon.setImageResource(R.drawable.tmix);
									powerCoin
										.setText(""+POWER_T_COIN);
									powerpopup.setVisibility(View.VISIBLE);

								}

							}

						}

					}
					// Checked on every type-5 message, so the clock offer is shown again on each
					// tick while time is low and 100 gold is available.
					if (GameView.time <= 10 && PreferenceManager.getGoldCoin()>=100L) {
						System.out.println("message  5");

						// timer to +30 sec
						powerpopup.setVisibility(View.INVISIBLE);
						clock.setVisibility(View.VISIBLE);
						lay_main.postInvalidate();
					}

				} else if (msg.what == 12) {
					lay_score.startAnimation(push_left);
					lay_time.startAnimation(fall_time);
					doll.startAnimation(fall_doll);
					lay_score.setVisibility(View.VISIBLE);
					lay_time.setVisibility(View.VISIBLE);
					doll.setVisibility(View.VISIBLE);

				}
				return false;
			}
		});
	}

	/**
	 * Same as the close button: pause the timer and open the pause screen under request 100.
	 */
	@Override
	public void onBackPressed() {
		GameView.tManager.pause();
		Intent i = new Intent(this, Pause.class);
		startActivityForResult(i, 100);
		setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * RESULT_OK marks isFromPlaying and leaves the round; 1 resumes the timer; 2 restarts this
	 * activity with its own intent; any other code leaves the timer paused.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				isFromPlaying = true;
				finish();
				overridePendingTransition(R.anim.push_right_out,
						R.anim.push_right_in);
			} else if (resultCode == 1) {
				GameView.tManager.resume();
			} else if (resultCode == 2) {
				Intent intent = getIntent();
				finish();
				startActivity(intent);
				setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
			}
		}
	}

	/**
	 * Looks the transition method up by reflection and swallows any failure, so on error the
	 * default transition is used.
	 */
	public void setActivityAnimation(Activity activity, int id1, int id2) {

		try {
			final Method overridePendingTransition = Activity.class
					.getMethod("overridePendingTransition", int.class,
							int.class);
			overridePendingTransition.invoke(activity, id1, id2);
		} catch (final Exception e) {
			// no-op
		}
	}
}
