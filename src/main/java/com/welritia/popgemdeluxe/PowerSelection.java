/*
 * Runs the screen shown before a level starts. Here the player marks unlocked powers for the next
 * game by paying silver, sees coins, level, progress and lives, and starts play. Marks live in the
 * shared C.POWER_MARK array and unlocks in C.POWER_UNLOCK, both indexed by the POWER_* ints 0 to
 * 9, and each power's price sits at the same index in SilverCoin. Marking takes the price at once,
 * and the back paths and most resumes give it back when they clear the mark. onCreate binds the
 * views, attaches listeners and starts a Handler loop that ticks the shared HomeScreen.timeManager
 * and grants a life each time the countdown ends.
 */
package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welritia.libgdx.ArrayManager;
import com.welritia.libgdx.C;
import com.welritia.libgdx.GameView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * Handles every click itself through onClick, which tells views apart by reference, so any view
 * that gets this listener must also appear in one of its branches to have an effect.
 */
public class PowerSelection extends Activity implements View.OnClickListener{

	ImageButton playgame, back, previous, next;
	FrameLayout silverbar, goldbar, lifebar;
	Animation rightToleft, translate, translate1, translate2;
	LinearLayout firstSix, secSix;
	TextView lifeTime, silverCoin, goldCoin, levelno, progressper;
	SeekBar seekBar;
	
	//===========lock buttons========================//
	
	ImageButton[] Lock = new ImageButton[10];
    /**
     * Overlays that setUnlockImages hides once the matching power is unlocked; the matching
     * *UnlockText view is shown in their place.
     */
    LinearLayout bombLockLayout, bomb25LockLayout, plusLockLayout, tPlusLockLayout, timeLockLayout, colorFillLockLayout, randomRemoveLockLayout;
	LinearLayout colorBombLockLayout, tLockLayout, clearAllLockLayout;
	TextView bombUnlockText, bomb25UnlockText, plusUnlockText, tPlusUnlockText, 
			timeUnlockText, colorFillUnlockText, randomRemoveUnlockText, colorBombUnlockText, tUnlockText;
	
	TextView clearAllUnlockText;
	
	//==========icons===============================//
	
	ImageView bomb, bomb25, plusPower, tPlus, timeIcon, colorFill, randomRemove;
	ImageView colorBomb, tPower, clearAll;
	
	/**
	 * Countdown text, rebuilt from the time manager's four digits on every tick of the runnable.
	 */
	String timerValue;
	//=========red heart image===========//
	ImageView rh1, rh2, rh3, rh4, rh5;	
	/**
	 * 60 * 5 = 300 seconds is the length of one new-life countdown. It is also the value saved
	 * through putSeconds when lives go above five.
	 */
	int lifeInSeconds = 60 * 5; 
	Handler setTimeHandler;
	int scoin = 0;
	
	//======set value of power==========//
	
	int POWER_BOMB = 0, POWER_BOMB_25 = 1, POWER_CLEARALL = 2, POWER_COLORBOMB = 3, POWER_COLORFILL = 4;
	/**
	 * Indices shared by Lock, SilverCoin, C.POWER_MARK and C.POWER_UNLOCK. The screens opened by
	 * goToUnlockPower and goToPowerUpScreen receive the C.POWER_* ids instead.
	 */
	int POWER_PLUS = 5, POWER_RANDOMREMOVE = 6, POWER_TIME = 7, POWER_TPLUS = 8, POWER_T = 9;
	
	/**
	 * Price in silver per power, in POWER_* index order. For example, index 0 (bomb) costs 250 and
	 * index 2 (clear all) costs 3000.
	 */
	int[] SilverCoin= new int[]{250, 1500, 3000, 2000, 1000, 500, 1500, 800, 500, 2500};
	
	int  star;
	
	// Updates the new-life countdown and grants a life when the timer runs out
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			// The four digits are joined without padding logic, so m1=0, m2=4, s1=3, s2=7 gives
			// "New life in 04 : 37".
			timerValue = "New life in " + HomeScreen.timeManager.m1 + HomeScreen.timeManager.m2
					+ " : " + HomeScreen.timeManager.s1 + HomeScreen.timeManager.s2;
			lifeTime.setText(timerValue);
			
			// When the remaining time reaches zero, the shared manager is replaced by a fresh one
			// set to 300 seconds and one life is added. Because the object is replaced, every
			// screen that reads HomeScreen.timeManager sees the new countdown.
			if(HomeScreen.timeManager.rem <= 0){
				HomeScreen.timeManager = new TimeManager();
				HomeScreen.timeManager.total = lifeInSeconds;
				HomeScreen.timeManager.over = false;
				timerValue = "New life in 00:00";
				lifeTime.setText(timerValue);
				PreferenceManager.putLife(PreferenceManager.getLife() + 1);
				setHeart();
				System.out.println("life increased//");
			}
			
			// calculate runs on every tick, including right after a reset, so the digits shown
			// next come from the current manager.
			HomeScreen.timeManager.calculate();
			
			// The loop reposts itself every 100 ms while lives are at most five, so at exactly
			// five it keeps counting. Above five it stops, saves a full 300 seconds and pauses the
			// manager. For example, 4 lives and an expired timer give 5 lives, and the loop
			// continues.
			if(PreferenceManager.getLife() <= 5){
				lifeTime.setVisibility(View.VISIBLE);
				setTimeHandler.postDelayed(this, 100);
			}
			else{
				PreferenceManager.putSeconds(lifeInSeconds);
				HomeScreen.timeManager.pause();
				lifeTime.setVisibility(View.INVISIBLE);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.powerscreen);
		
		// findViewIds must run before setClickListener, because the listeners are attached to the
		// fields it fills; a null field would throw there.
		findViewIds();
		setClickListener();

		// random must exist before loadAdvertisement below reads it.
		random = new Random();	
		setTimeHandler = new Handler();
		
		// With more than five lives no loop is started, and the header shows the count instead of
		// a countdown.
		if(PreferenceManager.getLife()<=5)
			setTimeHandler.postDelayed(runnable, 100);
		else{
			lifeTime.setText("You have "+ PreferenceManager.getLife() +" lives");
		}
		
		// Each animated view gets its own Animation instance, even though all three are loaded
		// from the same resource.
		translate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate);
		translate1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate);
		translate2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate);
		rightToleft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);
			
		playgame.startAnimation(translate);
		next.startAnimation(translate1);
		previous.startAnimation(translate2);
		// Resumes the shared countdown while this screen is open; the runnable pauses it again
		// once lives exceed five.
		HomeScreen.timeManager.resume();	
		
		
		setHeart();
		
		// Only an ad count of 6 or more goes on to loadAdvertisement, which then loads an ad on
		// about three calls in four.
		int adcnt=PreferenceManager.getad();
		System.out.println("adcount:"+adcnt);
		if(adcnt>5)
		{
			loadAdvertisement();
		}
		
		// Draws lock, check and uncheck states from the shared arrays before the user can tap
		// anything.
		setUnlockImages();
		System.out.println("Power life is..."+PreferenceManager.getLife());
		
		
		
	}
	
	/**
	 * Toggles the mark of an unlocked power. A marked power is unmarked and refunded. An unmarked
	 * one is marked and charged if the balance allows; otherwise the silver shop opens. For
	 * example, with 600 silver, marking plus (500) leaves 100, and tapping it again brings the
	 * balance back to 600.
	 */
	void putCheckUncheckSign(int no){
		
		if(C.POWER_MARK[no]){
			Lock[no].setBackgroundResource(R.drawable.uncheck);
			PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + SilverCoin[no]);
			C.POWER_MARK[no] = false;
			// Color fill and the 25-bomb each have a second lock button, which is kept showing the
			// same state as the first.
			if(no == POWER_COLORFILL)
				lock_colorfill1.setBackgroundResource(R.drawable.uncheck);
			if(no == POWER_BOMB_25)
				lock_bomb251.setBackgroundResource(R.drawable.uncheck); 
		}
		else{
			// The test is >=, so an exact balance is enough: 250 silver buys the bomb and leaves
			// 0.
			if(PreferenceManager.getSilverCoin() >= SilverCoin[no]){
				
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() - SilverCoin[no]);
				Lock[no].setBackgroundResource(R.drawable.check_btn);
				C.POWER_MARK[no] = true;
				
				if(no == POWER_COLORFILL)
					lock_colorfill1.setBackgroundResource(R.drawable.check_btn);
				if(no == POWER_BOMB_25)
					lock_bomb251.setBackgroundResource(R.drawable.check_btn);
			}
			else{
				
				// Opens the silver shop with extra "Layout" = 2 when the player cannot pay; no
				// mark changes.
				Intent i = new Intent(this, SilverPurchase.class);
				i.putExtra("Layout", 2);
				startActivity(i);
				setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
			}
		}
		// Runs after all three branches, so the coin text always matches the stored balance.
		updateScore();
	}
	
	/**
	 * Refreshes the header from PreferenceManager. The seek bar shows the stored percentage, the
	 * same number as the text.
	 */
	void updateScore(){
		
		goldCoin.setText(String.valueOf(PreferenceManager.getGoldCoin()));
		silverCoin.setText(String.valueOf(PreferenceManager.getSilverCoin()));
		levelno.setText(String.valueOf(PreferenceManager.getLevel()));
		progressper.setText(String.valueOf(PreferenceManager.getPercentage()) + "%");
		seekBar.setProgress(PreferenceManager.getPercentage());
		
		// Up to five lives the hearts are drawn; above five a text count replaces them.
		if(PreferenceManager.getLife()<=5){
			setHeart();
		}
		else{
			lifeTime.setText("You have "+ PreferenceManager.getLife() +" lives");
		}
	}
	
	void goToUnlockPower(int no){
		
		// power screens are identified by index + 102
		Intent i = new Intent(this, UnlockPower.class);
		// Adds C.POWER_BOMB to the local index, so UnlockPower gets the C-based id; POWER_TIME (7)
		// becomes C.POWER_BOMB + 7.
		i.putExtra("Power", no + C.POWER_BOMB);
		startActivity(i);
		setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the one used when playgame starts PlayingActivity. A RESULT_OK from
		// it closes this screen as well.
		if (requestCode == 100) 
		{
			if (resultCode == RESULT_OK) 
			{
				
				finish();
			}
		}
	}
	

	@Override
	public void onClick(View v) {
		// The button sound plays for every click, including ones that end up doing nothing.
		Music_Manager.button();
		if(v == playgame){
			
			// Each button that opens another screen disables itself to block repeated taps;
			// onResume enables it again.
			playgame.setEnabled(false);
			
			// A life is spent before the game starts and the hearts are redrawn at once.
			// GameView.time is set to 60 before launch. With zero lives the life shop opens
			// instead.
			if(PreferenceManager.getLife() > 0){
				PreferenceManager.putLife(PreferenceManager.getLife() - 1);
				setHeart();
                GameView.time=60;

				
				Intent intent = new Intent(this,PlayingActivity.class);
				// Started for a result with code 100, which onActivityResult matches.
				startActivityForResult(intent, 100);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			else{
				
				Intent intent = new Intent(this,LifePurchase.class);
				startActivity(intent);
				setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
			}
		}
		else if(v == back){
			
			back.setEnabled(false);
			
			// Leaving by the back button refunds every marked power and clears the mark. For
			// example, bomb and plus marked return 250 + 500 = 750 silver.
			for(int i = 0; i < C.POWER_MARK.length; i++){
				if(C.POWER_MARK[i]){
					PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + SilverCoin[i]);
					C.POWER_MARK[i] = false;
				}
			}
			setUnlockImages();
			finish();
			overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
		}
		else if(v == goldbar){
			
			// Disabled until onResume so a double tap cannot open two shop screens.
			goldbar.setEnabled(false);
			
			Intent intent = new Intent(this,GoldPurchase.class);
			startActivity(intent);
			setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
		}
		else if(v == silverbar){
			
			silverbar.setEnabled(false);
			
			Intent intent = new Intent(this,SilverPurchase.class);
			startActivity(intent);
			setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
		}
		else if(v == lifebar){
			
			lifebar.setEnabled(false);
			
			Intent intent = new Intent(this,LifePurchase.class);
			startActivity(intent);
			setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
		}
		else if(v == next){
			// next and previous switch between the two pages of powers, and only one of the pair
			// is visible at a time.
			next.setVisibility(View.GONE);
			// next and previous swap which six-power page is visible.
			previous.setVisibility(View.VISIBLE);
			firstSix.setVisibility(View.GONE);
			secSix.setVisibility(View.VISIBLE);
		}
		else if(v == previous){
			previous.setVisibility(View.GONE);
			next.setVisibility(View.VISIBLE);
			firstSix.setVisibility(View.VISIBLE);
			secSix.setVisibility(View.GONE);
		}
		else if(v == Lock[POWER_BOMB] || v == bomb || v==lay_bomb){
			
			// This test repeats in every power branch below. An unlocked power toggles its mark; a
			// locked one opens the unlock screen.
			if(C.POWER_UNLOCK[POWER_BOMB]){
				putCheckUncheckSign(POWER_BOMB);
			}
			else{
				goToUnlockPower(POWER_BOMB);
			}
		}
		else if(v == Lock[POWER_BOMB_25] || v == bomb25 || v==lay_btf||v==lock_bomb251||v==icon_bomb251||v==lay_bomb251){
			if(C.POWER_UNLOCK[POWER_BOMB_25]){
				putCheckUncheckSign(POWER_BOMB_25);
			}
			else{
				goToUnlockPower(POWER_BOMB_25);
			}
		}
		else if(v == Lock[POWER_CLEARALL] || v == clearAll || v==lay_clearall){
			if(C.POWER_UNLOCK[POWER_CLEARALL]){
				putCheckUncheckSign(POWER_CLEARALL);
			}
			else{
				goToUnlockPower(POWER_CLEARALL);
			}
		}
		else if(v == Lock[POWER_COLORBOMB] || v == colorBomb || v==lay_colorbomb){
			if(C.POWER_UNLOCK[POWER_COLORBOMB]){
				putCheckUncheckSign(POWER_COLORBOMB);
			}
			else{
				goToUnlockPower(POWER_COLORBOMB);
			}
		}
		else if(v == Lock[POWER_COLORFILL] || v == colorFill || v==lay_colorfill||v==lock_colorfill1||v==icon_colorfill1||v==lay_colorfill1){
			if(C.POWER_UNLOCK[POWER_COLORFILL]){
				putCheckUncheckSign(POWER_COLORFILL);
			}
			else{
				goToUnlockPower(POWER_COLORFILL);
			}
		}
		else if(v == Lock[POWER_PLUS] || v == plusPower || v==lay_plus){
			if(C.POWER_UNLOCK[POWER_PLUS]){
				putCheckUncheckSign(POWER_PLUS);
			}
			else{
				goToUnlockPower(POWER_PLUS);
			}
		}
		else if(v == Lock[POWER_RANDOMREMOVE] || v == randomRemove || v==lay_random){
			if(C.POWER_UNLOCK[POWER_RANDOMREMOVE]){
				putCheckUncheckSign(POWER_RANDOMREMOVE);
			}
			else{
				goToUnlockPower(POWER_RANDOMREMOVE);
			}
		}
		else if(v == Lock[POWER_TIME] || v == timeIcon || v==lay_time){
			if(C.POWER_UNLOCK[POWER_TIME]){
				putCheckUncheckSign(POWER_TIME);
			}
			else{
				goToUnlockPower(POWER_TIME);
			}
		}
		else if(v == Lock[POWER_TPLUS] || v == tPlus || v==lay_tplus){
			if(C.POWER_UNLOCK[POWER_TPLUS]){
				putCheckUncheckSign(POWER_TPLUS);
			}
			else{
				goToUnlockPower(POWER_TPLUS);
			}
		}
		else if(v == Lock[POWER_T] || v == tPower || v==lay_tmix){
			if(C.POWER_UNLOCK[POWER_T]){
				putCheckUncheckSign(POWER_T);
			}
			else{
				goToUnlockPower(POWER_T);
			}
		}
		
	}

	Random random;
	
	/**
	 * nextInt(4) returns 0 to 3, and only 2 skips the ad, so an ad is requested on three calls in
	 * four.
	 */
	void loadAdvertisement(){
		if(random.nextInt(4) != 2)
			initAdMob();
	}
	
	private InterstitialAd interstitial;
	String adId = "ca-app-pub-0000000000000000/0000000000";
	
	void initAdMob(){
		
		// A new interstitial is built on each call and shown from onAdLoaded as soon as it has
		// loaded. A failure is only passed to the base listener.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(adId);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new ToastAdListener(PowerSelection.this){
							
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					// isLoaded is checked again before show as a guard inside the callback.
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
		
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Hearts are redrawn because another screen may have changed the life count.
		setHeart();

		// Re-enables the buttons that onClick disabled before opening another screen.
		playgame.setEnabled(true);
		back.setEnabled(true);
		goldbar.setEnabled(true);
		silverbar.setEnabled(true);
		lifebar.setEnabled(true);
		
		// Music follows the stored mute setting each time the screen comes back.
		if (!PreferenceManager.getMute()) {
			Music_Manager.Mute = false;
			Music_Manager.startMenuPlayer();

		} else {
			Music_Manager.Mute = true;

		}

		// Marks survive only a return from the unlock screen. That flag is used up here, and any
		// other resume clears every mark, refunding it unless a game has spent it.
		if (C.isFromUnlockPower)
			C.isFromUnlockPower = false;
		else {

			// If C.isFromGameView is set, marks are cleared without refund because the game used
			// them. For example, returning from a game with the bomb marked keeps the 250 spent;
			// otherwise the 250 comes back. That flag is not reset here.
			for (int i = 0; i < C.POWER_MARK.length; i++) {
				if (C.POWER_MARK[i] && !C.isFromGameView)
					PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + SilverCoin[i]);
				C.POWER_MARK[i] = false;
			}
		}
		// Redrawn after the marks change so no check image outlives its mark.
		setUnlockImages();
		updateScore();
		
		// The flag is consumed here and closes this screen, so a return from PlayingActivity does
		// not leave it on the stack.
		if (PlayingActivity.isFromPlaying) {
			PlayingActivity.isFromPlaying = false;
			finish();
		}
		
		
	}
	
	/**
	 * For each of the ten powers: if unlocked, the lock button shows check or uncheck by its mark,
	 * the lock overlay is hidden and the unlock text shown; if locked, only the lock drawable is
	 * set.
	 */
	void setUnlockImages(){
		
		//========================BOMB=====================================//
		
		if(C.POWER_UNLOCK[POWER_BOMB]){
			
			if(C.POWER_MARK[POWER_BOMB])
				Lock[POWER_BOMB].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_BOMB].setBackgroundResource(R.drawable.uncheck);
				
			bombLockLayout.setVisibility(View.GONE);
			bombUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_BOMB].setBackgroundResource(R.drawable.lock);
		
		// The 25-bomb block also updates its second button, overlay and text so both copies agree.
		if(C.POWER_UNLOCK[POWER_BOMB_25]){
			
			if(C.POWER_MARK[POWER_BOMB_25]){
				Lock[POWER_BOMB_25].setBackgroundResource(R.drawable.check_btn);
				lock_bomb251.setBackgroundResource(R.drawable.check_btn); 
			}
			else{
				Lock[POWER_BOMB_25].setBackgroundResource(R.drawable.uncheck);
				lock_bomb251.setBackgroundResource(R.drawable.uncheck); 
			}
			
			bomb25LockLayout.setVisibility(View.GONE);
			bomb25UnlockText.setVisibility(View.VISIBLE);
			
			bomb25LockLayout1.setVisibility(View.GONE);
			bomb25_unlock_text1.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_BOMB_25].setBackgroundResource(R.drawable.lock);
		
		//=========================CLEAR ALL====================================//
		
		if(C.POWER_UNLOCK[POWER_CLEARALL]){
			
			if(C.POWER_MARK[POWER_CLEARALL])
				Lock[POWER_CLEARALL].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_CLEARALL].setBackgroundResource(R.drawable.uncheck);
			
			clearAllLockLayout.setVisibility(View.GONE);
			clearAllUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_CLEARALL].setBackgroundResource(R.drawable.lock);
		
		//============================COLOR BOMB==================================//

		if(C.POWER_UNLOCK[POWER_COLORBOMB]){
			if(C.POWER_MARK[POWER_COLORBOMB])
			Lock[POWER_COLORBOMB].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_COLORBOMB].setBackgroundResource(R.drawable.uncheck);
			
			colorBombLockLayout.setVisibility(View.GONE);
			colorBombUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_COLORBOMB].setBackgroundResource(R.drawable.lock);

		//==============================COLOR FILL=============================//
		
		if(C.POWER_UNLOCK[POWER_COLORFILL]){
			// Color fill likewise updates its duplicate button, overlay and text.
			if(C.POWER_MARK[POWER_COLORFILL]){
				Lock[POWER_COLORFILL].setBackgroundResource(R.drawable.check_btn);
				lock_colorfill1.setBackgroundResource(R.drawable.check_btn);
			}
			else{
				Lock[POWER_COLORFILL].setBackgroundResource(R.drawable.uncheck);
				lock_colorfill1.setBackgroundResource(R.drawable.uncheck);
			}
			
			colorFillLockLayout.setVisibility(View.GONE);
			
			colorFillUnlockText.setVisibility(View.VISIBLE);
			colorfillLockLayout.setVisibility(View.GONE);
			
			colorfill_unlock_text.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_COLORFILL].setBackgroundResource(R.drawable.lock);
		
		//==============================+ POWER====================================//
		
		if(C.POWER_UNLOCK[POWER_PLUS]){
			if(C.POWER_MARK[POWER_PLUS])
			Lock[POWER_PLUS].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_PLUS].setBackgroundResource(R.drawable.uncheck);				
			
			plusLockLayout.setVisibility(View.GONE);
			plusUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_PLUS].setBackgroundResource(R.drawable.lock);
		
		//============================RANDOM REMOVAL==============================//
		
		if(C.POWER_UNLOCK[POWER_RANDOMREMOVE]){
			if(C.POWER_MARK[POWER_RANDOMREMOVE])
				Lock[POWER_RANDOMREMOVE].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_RANDOMREMOVE].setBackgroundResource(R.drawable.uncheck);
				
			randomRemoveLockLayout.setVisibility(View.GONE);
			randomRemoveUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_RANDOMREMOVE].setBackgroundResource(R.drawable.lock);
		
		//===================================TIME========================================//
		
		if(C.POWER_UNLOCK[POWER_TIME]){
			if(C.POWER_MARK[POWER_TIME])
			Lock[POWER_TIME].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_TIME].setBackgroundResource(R.drawable.uncheck);
			
			timeLockLayout.setVisibility(View.GONE);
			timeUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_TIME].setBackgroundResource(R.drawable.lock);
		
		//==============================T + OR rotate======================================//
		
		if(C.POWER_UNLOCK[POWER_TPLUS]){
			if(C.POWER_MARK[POWER_TPLUS])
			Lock[POWER_TPLUS].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_TPLUS].setBackgroundResource(R.drawable.uncheck);
				
			tPlusLockLayout.setVisibility(View.GONE);
			tPlusUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_TPLUS].setBackgroundResource(R.drawable.lock);
		
		//==============================T - power======================================//
		
		if(C.POWER_UNLOCK[POWER_T]){
			if(C.POWER_MARK[POWER_T])
				Lock[POWER_T].setBackgroundResource(R.drawable.check_btn);
			else
				Lock[POWER_T].setBackgroundResource(R.drawable.uncheck);
				
			tLockLayout.setVisibility(View.GONE);
			tUnlockText.setVisibility(View.VISIBLE);
		}
		else
			Lock[POWER_T].setBackgroundResource(R.drawable.lock);	
	}
		
	void goToPowerUpScreen(int power){

		// Opens PowerUp with the C-based power id, the same id makePowerUnlockByLevel passes in.
		Intent intent = new Intent(this, PowerUp.class);
		intent.putExtra("Power", power);
		startActivity(intent);
		setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * The branches are tested in the order written, so at most one power is unlocked per call. A
	 * branch whose power is already unlocked does not match, so the ones below it are tried. The
	 * bomb needs level 6 exactly. Each unlock saves the flag, sets C.POWER_UNLOCK and
	 * grants silver equal to that power's price in SilverCoin.
	 */
	void makePowerUnlockByLevel(){
		
		// At level 6 this branch is taken even when the bomb is already unlocked, so no other
		// power is checked in that call. Example at level 45 with nothing unlocked: the first call
		// unlocks the 25-bomb (>= 42, +1500 silver); the next call skips it, fails 85 and 60, and
		// unlocks color fill (>= 34, +1000).
		if(PreferenceManager.getLevel() == 6){
			
			if(!C.POWER_UNLOCK[POWER_BOMB]){
				PreferenceManager.setBombUnlock(true);
				C.POWER_UNLOCK[POWER_BOMB] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 250);
				goToPowerUpScreen(C.POWER_BOMB);
			}
		}
		else if(PreferenceManager.getLevel() >= 42 && !C.POWER_UNLOCK[POWER_BOMB_25]){
			
			if(!C.POWER_UNLOCK[POWER_BOMB_25]){
				PreferenceManager.setBomb25Unlock(true);
				C.POWER_UNLOCK[POWER_BOMB_25] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 1500);
				goToPowerUpScreen(C.POWER_BOMB_25);
			}
		}
		else if(PreferenceManager.getLevel() >= 85 && !C.POWER_UNLOCK[POWER_CLEARALL]){
			if(!C.POWER_UNLOCK[POWER_CLEARALL]){
				PreferenceManager.setClearAllUnlock(true);
				C.POWER_UNLOCK[POWER_CLEARALL] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 3000);
				goToPowerUpScreen(C.POWER_CLEARALL);
			}
		}
		else if(PreferenceManager.getLevel() >= 60 && !C.POWER_UNLOCK[POWER_COLORBOMB]){
			if(!C.POWER_UNLOCK[POWER_COLORBOMB]){
				PreferenceManager.setColorBombUnlock(true);
				C.POWER_UNLOCK[POWER_COLORBOMB] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 2000);
				goToPowerUpScreen(C.POWER_COLORBOMB);
			}
		}
		else if(PreferenceManager.getLevel() >= 34 && !C.POWER_UNLOCK[POWER_COLORFILL]){
			if(!C.POWER_UNLOCK[POWER_COLORFILL]){
				PreferenceManager.setColorFillUnlock(true);
				C.POWER_UNLOCK[POWER_COLORFILL] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 1000);
				goToPowerUpScreen(C.POWER_COLORFILL);
			}
		}
		else if(PreferenceManager.getLevel() >= 12 && !C.POWER_UNLOCK[POWER_PLUS]){
			if(!C.POWER_UNLOCK[POWER_PLUS]){
				PreferenceManager.setPlusUnlock(true);
				C.POWER_UNLOCK[POWER_PLUS] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 500);
				goToPowerUpScreen(C.POWER_PLUS);
			}
		}
		else if(PreferenceManager.getLevel() >= 51 && !C.POWER_UNLOCK[POWER_RANDOMREMOVE]){
			if(!C.POWER_UNLOCK[POWER_RANDOMREMOVE]){
				PreferenceManager.setRandomRemoveUnlock(true);
				C.POWER_UNLOCK[POWER_RANDOMREMOVE] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 1500);
				goToPowerUpScreen(C.POWER_RANDOMREMOVE);
			}
		}
		else if(PreferenceManager.getLevel() >= 26 && !C.POWER_UNLOCK[POWER_TIME]){
			if(!C.POWER_UNLOCK[POWER_TIME]){
				PreferenceManager.setTimeUnlock(true);
				C.POWER_UNLOCK[POWER_TIME] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 800);
				goToPowerUpScreen(C.POWER_TIME);
			}
		}
		else if(PreferenceManager.getLevel() >= 19 && !C.POWER_UNLOCK[POWER_TPLUS]){
			if(!C.POWER_UNLOCK[POWER_TPLUS]){
				PreferenceManager.setTplusUnlock(true);
				C.POWER_UNLOCK[POWER_TPLUS] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 500);
				goToPowerUpScreen(C.POWER_TPLUS);
			}
		}
		else if(PreferenceManager.getLevel() >= 70 && !C.POWER_UNLOCK[POWER_T]){
			if(!C.POWER_UNLOCK[POWER_T]){
				PreferenceManager.setTUnlock(true);
				C.POWER_UNLOCK[POWER_T] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + 2500);
				goToPowerUpScreen(C.POWER_T);
			}
		}
	}

	public void setActivityAnimation(Activity activity, int animIn, int animOut){
		
		try {
			// Looks up overridePendingTransition by reflection and invokes it on the given
			// activity. Any exception is swallowed, so the screen change still happens, just
			// without the chosen animation.
			Method method = Activity.class.getMethod("overridePendingTransition",
					new Class[] { int.class, int.class });
			method.invoke(activity, animIn, animOut);
		} catch (Exception e) {
		}

	}
	
	void allCalculation(){
		
		// XP per level percent grows with the level band: +50 for levels 1 to 10, +75 for 11 to
		// 20, up to +175 from 51. A level of 0 or less adds nothing.
		long xpCounter = PreferenceManager.getxpCounter();
		
		int level = PreferenceManager.getLevel();
		if (level >= 1 && level <= 10) {
			xpCounter += 50;
		} else if (level >= 11 && level <= 20) {
			xpCounter += 75;

		} else if (level >= 21 && level <= 30) {
			xpCounter += 100;

		} else if (level >= 31 && level <= 40) {
			xpCounter += 125;

		} else if (level >= 41 && level <= 50) {
			xpCounter += 150;

		} else if (level >= 51) {
			xpCounter += 175;

		}
		
		
		
		// The finished game's score plus bonus drives both the coin reward and the XP progress.
		long totalScore = ArrayManager.score + ArrayManager.TotalBonus;
		
		// Integer division gives one silver coin per full 1500 points, so 4499 points give 2.
		long coin = totalScore / 1500;
		
		PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + coin);
		// Progress in percent is score over xpCounter. For example, 30000 / 600 gives 50.
		int percentage = (int)(totalScore/ xpCounter);
		percentagePro = percentage;
		
		// Progress past 100 becomes whole levels. A stored 80 plus 50 gives 130, so newLevel is 1
		// and progress is 30.
		int newLevel = (PreferenceManager.getPercentage() + percentage)/100;
		int progress = (PreferenceManager.getPercentage() + percentage)%100;
		
		// LevelUp opens only when at least one level is gained and the new level stays at or below
		// 99. It receives the level from before the gain.
		if(PreferenceManager.getLevel() < (PreferenceManager.getLevel() + newLevel)
				&& (PreferenceManager.getLevel() + newLevel)<=99){
			
			Intent i = new Intent(this, LevelUp.class);
			i.putExtra("level", PreferenceManager.getLevel());
			startActivity(i);
			setActivityAnimation(this, R.anim.fade_in, R.anim.fade_out);
		}
		
		PreferenceManager.putLevel(PreferenceManager.getLevel() + newLevel);
		PreferenceManager.putPercentage(progress);
		
		// Clears the game totals so the same score is not counted twice; bonus restarts at 15.
		ArrayManager.score = 0;
		ArrayManager.TotalBonus = 0;
		ArrayManager.bonus = 15;
	}
	
	int percentagePro;
	
	/**
	 * Five or more lives show all five hearts, one to four show that many, and zero or a negative
	 * count shows none.
	 */
	void setHeart(){

		System.out.println("life remaining is..."+PreferenceManager.getLife());
		if (PreferenceManager.getLife() >=5) {
			rh1.setVisibility(View.VISIBLE);
			rh2.setVisibility(View.VISIBLE);
			rh3.setVisibility(View.VISIBLE);
			rh4.setVisibility(View.VISIBLE);
			rh5.setVisibility(View.VISIBLE);
		} else if (PreferenceManager.getLife() == 1) {
			System.out.println("called");
			
			rh1.setVisibility(View.VISIBLE);
			rh2.setVisibility(View.GONE);
			rh3.setVisibility(View.GONE);
			rh4.setVisibility(View.GONE);
			rh5.setVisibility(View.GONE);

		} else if (PreferenceManager.getLife() == 2) {
			
			rh1.setVisibility(View.VISIBLE);
			rh2.setVisibility(View.VISIBLE);
			rh3.setVisibility(View.GONE);
			rh4.setVisibility(View.GONE);
			rh5.setVisibility(View.GONE);

		} else if (PreferenceManager.getLife() == 3) {
			
			rh1.setVisibility(View.VISIBLE);
			rh2.setVisibility(View.VISIBLE);
			rh3.setVisibility(View.VISIBLE);
			rh4.setVisibility(View.GONE);
			rh5.setVisibility(View.GONE);

		}
		else if (PreferenceManager.getLife() == 4) {
			
			rh1.setVisibility(View.VISIBLE);
			rh2.setVisibility(View.VISIBLE);
			rh3.setVisibility(View.VISIBLE);
			rh4.setVisibility(View.VISIBLE);
			rh5.setVisibility(View.GONE);

		}
		
		else {
			rh1.setVisibility(View.GONE);
			rh2.setVisibility(View.GONE);
			rh3.setVisibility(View.GONE);
			rh4.setVisibility(View.GONE);
			rh5.setVisibility(View.GONE);
		}

	}
	
	/**
	 * Second copies of the 25-bomb and color fill views; setUnlockImages and putCheckUncheckSign
	 * keep them matching the main ones.
	 */
	ImageView icon_bomb251;
	ImageView icon_colorfill1;
	LinearLayout bomb25LockLayout1;
	LinearLayout colorfillLockLayout;
	TextView bomb25_unlock_text1, colorfill_unlock_text;
	FrameLayout lay_bomb,lay_colorfill1,lay_bomb251;
	ImageButton lock_bomb251,lock_colorfill1;
	
	/**
	 * Tile frames for each power; tapping one acts like tapping its lock button.
	 */
	FrameLayout lay_btf, lay_plus, lay_tplus, lay_time, lay_colorfill, lay_random, lay_colorbomb, lay_tmix, lay_clearall;
	
	void findViewIds(){
		
		playgame = (ImageButton) findViewById(R.id.playgame);
		back = (ImageButton) findViewById(R.id.back);
		silverbar = (FrameLayout) findViewById(R.id.silverbar);
		goldbar = (FrameLayout) findViewById(R.id.goldbar);
		lifebar = (FrameLayout) findViewById(R.id.lifebar);
		previous = (ImageButton) findViewById(R.id.pre);
		next = (ImageButton) findViewById(R.id.next);
		firstSix = (LinearLayout) findViewById(R.id.firstsix);
		secSix = (LinearLayout) findViewById(R.id.secsix);
		lifeTime = (TextView) findViewById(R.id.time);
		
		rh1 = (ImageView)findViewById(R.id.redh1);
		rh2 = (ImageView)findViewById(R.id.redh2);
		rh3 = (ImageView)findViewById(R.id.redh3);
		rh4 = (ImageView)findViewById(R.id.redh4);
		rh5 = (ImageView)findViewById(R.id.redh5);
		
		////////////////////buttons//////////////////////
		Lock[POWER_BOMB] = (ImageButton) findViewById(R.id.lock_9slice);
		Lock[POWER_BOMB_25] = (ImageButton) findViewById(R.id.lock_25slice);
		Lock[POWER_COLORBOMB] = (ImageButton) findViewById(R.id.lock_colorbomb);
		Lock[POWER_CLEARALL] = (ImageButton) findViewById(R.id.lock_clearall);
		Lock[POWER_COLORFILL] = (ImageButton) findViewById(R.id.lock_colorfill);
		Lock[POWER_PLUS] = (ImageButton) findViewById(R.id.lock_plus);
		Lock[POWER_RANDOMREMOVE] = (ImageButton) findViewById(R.id.lock_random);
		Lock[POWER_TIME] = (ImageButton) findViewById(R.id.lock_time);
		Lock[POWER_TPLUS] = (ImageButton) findViewById(R.id.lock_tplus);
		Lock[POWER_T] = (ImageButton) findViewById(R.id.lock_tmix);
		
		//////////////////icons///////////////////////////
		
		bomb = (ImageView) findViewById(R.id.icon_9slice);
		bomb25 = (ImageView) findViewById(R.id.icon_25slice);
		colorBomb = (ImageView) findViewById(R.id.icon_colorbomb);
		clearAll = (ImageView) findViewById(R.id.icon_clearall);
		colorFill = (ImageView) findViewById(R.id.icon_colorfill);
		plusPower = (ImageView) findViewById(R.id.icon_plus);
		randomRemove = (ImageView) findViewById(R.id.icon_random);
		timeIcon = (ImageView) findViewById(R.id.icon_time);
		tPlus = (ImageView) findViewById(R.id.icon_tplus);
		tPower = (ImageView) findViewById(R.id.icon_tmix);
		
		silverCoin = (TextView) findViewById(R.id.silver_coin);
		goldCoin = (TextView) findViewById(R.id.gold_coin);
		levelno = (TextView) findViewById(R.id.levelno);
		progressper = (TextView) findViewById(R.id.progress);
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		
		///////////////////////////lock layouts /////////////
		
		bombLockLayout = (LinearLayout) findViewById(R.id.bomb_lock_layout);
		bomb25LockLayout = (LinearLayout) findViewById(R.id.bomb25_lock_layout);
		plusLockLayout = (LinearLayout) findViewById(R.id.plus_lock_layout);
		tPlusLockLayout = (LinearLayout) findViewById(R.id.tPlus_lock_layout);
		timeLockLayout = (LinearLayout) findViewById(R.id.time_lock_layout);
		colorFillLockLayout = (LinearLayout) findViewById(R.id.colorfill_lock_layout);
		randomRemoveLockLayout = (LinearLayout) findViewById(R.id.randomRemove_lock_layout);
		colorBombLockLayout = (LinearLayout) findViewById(R.id.colorbomb_lock_layout);
		tLockLayout = (LinearLayout) findViewById(R.id.t_lock_layout);
		clearAllLockLayout = (LinearLayout) findViewById(R.id.clearAll_lock_layout);
		
		//////////////////////////unlock text //////////////////
		
		bombUnlockText = (TextView) findViewById(R.id.bombpower_unlock_text);
		bomb25UnlockText = (TextView) findViewById(R.id.bomb25_unlock_text);
		plusUnlockText = (TextView) findViewById(R.id.pluspower_unlock_text);
		tPlusUnlockText = (TextView) findViewById(R.id.tplus_unlock_text);
		timeUnlockText = (TextView) findViewById(R.id.time_unlock_text);
		colorFillUnlockText = (TextView) findViewById(R.id.colorfill_unlock_text);
		randomRemoveUnlockText = (TextView) findViewById(R.id.randomremove_unlock_text);
		colorBombUnlockText = (TextView) findViewById(R.id.colorbomb_unlock_text);
		tUnlockText = (TextView) findViewById(R.id.tpower_unlock_text);
		clearAllUnlockText = (TextView) findViewById(R.id.clearall_unlock_text);
		
		lay_bomb = (FrameLayout) findViewById(R.id.layout_9slice);
		lay_btf = (FrameLayout) findViewById(R.id.layout_25slice);
		lay_plus = (FrameLayout) findViewById(R.id.layout_plus);
		lay_tplus = (FrameLayout) findViewById(R.id.layout_tplus);
		lay_time = (FrameLayout) findViewById(R.id.layout_time);
		lay_colorfill = (FrameLayout) findViewById(R.id.layout_colorfill);
		lay_random = (FrameLayout) findViewById(R.id.layout_random);
		lay_colorbomb = (FrameLayout) findViewById(R.id.layout_colorbomb);
		lay_tmix = (FrameLayout) findViewById(R.id.layout_tmix);
		lay_clearall = (FrameLayout) findViewById(R.id.layout_clearall);
		
		lay_colorfill1 = (FrameLayout) findViewById(R.id.layout_colorfill1);
		lock_colorfill1 = (ImageButton) findViewById(R.id.lock_colorfill1);
		icon_colorfill1 = (ImageView) findViewById(R.id.icon_colorfill1);
		colorfillLockLayout = (LinearLayout) findViewById(R.id.colorfill_lock_layout1);
		colorfill_unlock_text = (TextView) findViewById(R.id.colorfill_unlock_text1);
		
		// Listeners for the duplicate color fill and 25-bomb views are attached here rather than
		// in setClickListener.
		lay_colorfill1.setOnClickListener(this);
		lock_colorfill1.setOnClickListener(this);
		icon_colorfill1.setOnClickListener(this);
		colorfillLockLayout.setOnClickListener(this);
		colorfill_unlock_text.setOnClickListener(this);
		
		lay_bomb251 = (FrameLayout) findViewById(R.id.layout_25slice1);
		lock_bomb251 = (ImageButton) findViewById(R.id.lock_25slice1);
		icon_bomb251 = (ImageView) findViewById(R.id.icon_25slice1);
		bomb25LockLayout1 = (LinearLayout) findViewById(R.id.bomb25_lock_layout1);
		bomb25_unlock_text1 = (TextView) findViewById(R.id.bomb25_unlock_text1);
		
		lay_bomb251.setOnClickListener(this);
		lock_bomb251.setOnClickListener(this);
		icon_bomb251.setOnClickListener(this);
		bomb25LockLayout1.setOnClickListener(this);
		bomb25_unlock_text1.setOnClickListener(this);
		
		// consume all touches so the progress bar can't be dragged
		seekBar.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch, so the bar only shows progress and cannot
				// be changed by the user.
				return true;
			}	
		});
		
	}

	void setClickListener(){
		
		playgame.setOnClickListener(this);
		back.setOnClickListener(this);
		silverbar.setOnClickListener(this);
		goldbar.setOnClickListener(this);
		lifebar.setOnClickListener(this);
		previous.setOnClickListener(this);
		next.setOnClickListener(this);
		
		// Relies on all ten Lock slots having been filled in findViewIds; an empty slot would
		// throw here.
		for(int i = 0; i < Lock.length; i++){
			Lock[i].setOnClickListener(this);
		}
		
		bomb.setOnClickListener(this);
		bomb25.setOnClickListener(this);
		colorBomb.setOnClickListener(this);
		clearAll.setOnClickListener(this);
		colorFill.setOnClickListener(this);
		plusPower.setOnClickListener(this);
		randomRemove.setOnClickListener(this);
		timeIcon.setOnClickListener(this);
		tPlus.setOnClickListener(this);
		tPower.setOnClickListener(this);
		
		lay_bomb.setOnClickListener(this);
		lay_btf.setOnClickListener(this);
		lay_plus.setOnClickListener(this);
		lay_tplus.setOnClickListener(this);
		lay_time.setOnClickListener(this);
		lay_colorfill.setOnClickListener(this);
		lay_random.setOnClickListener(this);
		lay_colorbomb.setOnClickListener(this);
		lay_tmix.setOnClickListener(this);
		lay_clearall.setOnClickListener(this);
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		
		// The system back key refunds and clears marks just like the on-screen back button.
		for(int i = 0; i < C.POWER_MARK.length; i++){
			if(C.POWER_MARK[i]){
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin() + SilverCoin[i]);
				C.POWER_MARK[i] = false;
			}
		}
		
		setUnlockImages();
		finish();
		// Same slide-out transition as the on-screen back button.
		overridePendingTransition(R.anim.push_right_out, R.anim.push_right_in);
	
	}


	@Override
	protected void onDestroy() { 
		super.onDestroy();
		
		String min,sec;
		
		// If all four digits are non-negative they are joined into minutes and seconds; otherwise
		// 00:00 is saved.
		if(HomeScreen.timeManager.s1>=0 && HomeScreen.timeManager.s2>=0 && HomeScreen.timeManager.m1>=0&& HomeScreen.timeManager.m2 >= 0)
		{
		  min=""+ HomeScreen.timeManager.m1 + HomeScreen.timeManager.m2;
		  sec=""+ HomeScreen.timeManager.s1 + HomeScreen.timeManager.s2;
		}
		else
		{
			min="00";
			sec="00";
		}
		
		
		System.out.println("minute:::"+min);
		System.out.println("sec:::"+sec);
		
		// Digits m1=0, m2=3, s1=2, s2=5 give "03" and "25", so 3 * 60 + 25 = 205 seconds are
		// stored.
		int totalsecond = Integer.parseInt(min) * 60 + Integer.parseInt(sec);

		PreferenceManager.putSeconds(totalsecond);
		
		System.out.println("destroyed  total seconds is..."+totalsecond);
		
		System.gc();
        // Removes the pending runnable so the countdown loop stops once this screen is gone.
        setTimeHandler.removeCallbacks(runnable);
		
	}
	
}
