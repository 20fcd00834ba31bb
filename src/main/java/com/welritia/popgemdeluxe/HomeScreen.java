/*
 * Runs the game's home menu: it shows coin balances, level progress, lives as hearts and a
 * countdown to the next life, and after a game it turns the score into silver coins and level
 * progress. Persistent values live in PreferenceManager, and the static flags in C
 * (isFromGameView, isFromLevelUp, POWER_UNLOCK) tell onResume why the screen came back. A Handler
 * re-posts a Runnable every 100 ms while lives are 5 or fewer; that Runnable drives TimeManager,
 * onPause saves the remaining seconds, and onCreate reloads them. Coin and star bunches fly to
 * their counters, and onAnimationEnd chains the star flight after the coin flight. allCalculation
 * must run before makePowerUnlockByLevel so the unlock check sees the new level.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Method;
import java.util.Random;

/**
 * Acts as the AnimationListener for the opening fall and for the last animation of each coin or
 * star bunch. It is also the click listener for the six views registered in setClickListener.
 */
public class HomeScreen extends Activity implements Animation.AnimationListener,View.OnClickListener{
	
	ImageButton playgame,help,sound;
	Animation falldown,falldown1,translate,translateVer;
	TextView silverCoin,goldCoin,levelno,progressper,lifeTime,col_coin,col_star,col_score;
	SeekBar seekBar;
	/**
	 * Static and replaced by the Runnable each time a countdown reaches zero; the Runnable and
	 * onPause read its m1, m2, s1, s2 digits and its rem value.
	 */
	public static TimeManager timeManager;
	LinearLayout coinLayout,lay_col,lay_wel;
	FrameLayout boardLayout;
	String timerValue;
	long score;
	int percentagePro,star;
	ImageView rh1,rh2,rh3,rh4,rh5;
	Handler setTimeHandler;
	/**
	 * One life refills every 300 seconds; this value is also saved as the stored seconds once
	 * lives pass 5.
	 */
	int lifeInSeconds = 5*60;
	/**
	 * Tells onAnimationEnd which bunch has just finished, because both bunches report their end
	 * through TAnimation[8] of whichever manager is current.
	 */
	boolean coinAnimation=false,starAnimation=false;
	/**
	 * Nine views each, filled in reverse so index 0 holds star_9 or coin_9, the view whose
	 * position is used as the flight source.
	 */
	ImageView[] starBunch,coinBunch;
	
	FrameLayout main,silverCoinBar,goldCoinBar,lifeBar;
	TraslateAnimationManager traslateAnimationManager;
	/**
	 * Positions in root-view coordinates from getRelativeLeft and getRelativeTop, handed to the
	 * animation manager.
	 */
	float srcX,srcY,destX,destY;
	
	/**
	 * Indexes into C.POWER_UNLOCK; these differ from the C.POWER_* ids that goToPowerUpScreen
	 * passes on.
	 */
	int POWER_BOMB = 0;
	int POWER_BOMB_25 = 1;
	int POWER_CLEARALL = 2;
	int POWER_COLORBOMB = 3;
	int POWER_COLORFILL = 4;
	int POWER_PLUS = 5;
	int POWER_RANDOMREMOVE = 6;
	int POWER_TIME = 7;
	int POWER_TPLUS = 8;
	int POWER_T = 9;
	
	Random random;
	/**
	 * Coin count from the last allCalculation, kept as an int.
	 */
	int scoin=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.homescreen);
        
        // The arrays must exist before findViewIds writes into them.
        starBunch  = new ImageView[9];
        coinBunch  = new ImageView[9];
        
        findViewIds();
        
        setTimeHandler = new Handler();
        setClickListener();
        // Created before timeManager.resume() and before the saved seconds are assigned to total.
        timeManager = new TimeManager();
        
        falldown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.falling);
        // Only falldown carries the listener, so only its end reveals the board; falldown1 is
        // loaded separately so its end never matches falldown.
        falldown.setAnimationListener(this);
        
        falldown1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.falling);
        translate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate);
        translateVer = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translatever);
        
        // starting animation for coin layout
        coinLayout.startAnimation(falldown);

        random = new Random();
        music_Manager = new Music_Manager(getApplicationContext());
        
        playgame.startAnimation(translate);
        
    	setHeart();
        timeManager.resume();
        
        // With 5 or fewer lives the countdown resumes from the seconds that onPause saved, and the
        // loop starts after 100 ms.
        if(PreferenceManager.getLife()<=5)
        {
        	timeManager.total = PreferenceManager.getSeconds();
        	setTimeHandler.postDelayed(runnable, 100);
        }
        else
        {
        	lifeTime.setText("You have "+PreferenceManager.getLife()+" lives");
        }
        
    	if(PreferenceManager.getMute())
    		sound.setBackgroundResource(R.drawable.soundoff);
    	else
    		sound.setBackgroundResource(R.drawable.sound_on);
    	
    	System.out.println("home life is..."+PreferenceManager.getLife());
    	
    	int adcnt = PreferenceManager.getad();
    	System.out.println("adcount:"+adcnt);
    	
    	// An ad is tried only when the stored ad count is above 5, and loadAdvertisement then adds
    	// its own random gate.
    	if(adcnt>5)
    	{
    		loadAdvertisement();
    	}
	}

	/**
	 * Shows one heart per life. Five or more lives shows all five, 1 to 4 shows that many from rh1
	 * upward, and 0 or a negative count hides every heart. For example, 3 lives leaves rh1 to rh3
	 * visible.
	 */
	void setHeart()
	{
    	System.out.println("life remaining is..."+PreferenceManager.getLife());
		if(PreferenceManager.getLife()>=5)
		{
			rh1.setVisibility(View.VISIBLE);	
			rh2.setVisibility(View.VISIBLE);	
			rh3.setVisibility(View.VISIBLE);	
			rh4.setVisibility(View.VISIBLE);	
			rh5.setVisibility(View.VISIBLE);	
		}
		else if(PreferenceManager.getLife() == 1)
		{
			rh1.setVisibility(View.VISIBLE);	
			rh2.setVisibility(View.GONE);	
			rh3.setVisibility(View.GONE);	
			rh4.setVisibility(View.GONE);	
			rh5.setVisibility(View.GONE);	
		}
		else if(PreferenceManager.getLife() == 2)
		{
			rh1.setVisibility(View.VISIBLE);	
			rh2.setVisibility(View.VISIBLE);	
			rh3.setVisibility(View.GONE);	
			rh4.setVisibility(View.GONE);	
			rh5.setVisibility(View.GONE);	
		}
		else if(PreferenceManager.getLife() == 3)
		{
			rh1.setVisibility(View.VISIBLE);	
			rh2.setVisibility(View.VISIBLE);	
			rh3.setVisibility(View.VISIBLE);	
			rh4.setVisibility(View.GONE);	
			rh5.setVisibility(View.GONE);	
		}
		else if(PreferenceManager.getLife() == 4)
		{
			rh1.setVisibility(View.VISIBLE);	
			rh2.setVisibility(View.VISIBLE);	
			rh3.setVisibility(View.VISIBLE);	
			rh4.setVisibility(View.VISIBLE);	
			rh5.setVisibility(View.GONE);	
		}
		else
		{
			rh1.setVisibility(View.GONE);	
			rh2.setVisibility(View.GONE);	
			rh3.setVisibility(View.GONE);	
			rh4.setVisibility(View.GONE);	
			rh5.setVisibility(View.GONE);	
		}
	}
	
	void findViewIds()
	{
		rh1 = (ImageView)findViewById(R.id.redh1);
		rh2 = (ImageView)findViewById(R.id.redh2);
		rh3 = (ImageView)findViewById(R.id.redh3);
		rh4 = (ImageView)findViewById(R.id.redh4);
		rh5 = (ImageView)findViewById(R.id.redh5);
		
		lifeTime = (TextView)findViewById(R.id.time);
		col_coin = (TextView)findViewById(R.id.col_coin);
		col_star = (TextView)findViewById(R.id.col_star);
        main = (FrameLayout)findViewById(R.id.main);
		coinLayout = (LinearLayout)findViewById(R.id.coinlayout);
		lay_col = (LinearLayout)findViewById(R.id.lay_col);
		lay_wel = (LinearLayout)findViewById(R.id.lay_welcome);
		boardLayout = (FrameLayout)findViewById(R.id.board);
		silverCoinBar = (FrameLayout)findViewById(R.id.silverCoinBar);
		goldCoinBar = (FrameLayout)findViewById(R.id.goldcoinbar);
		lifeBar = (FrameLayout)findViewById(R.id.lifebar);
		help = (ImageButton)findViewById(R.id.help);
		playgame = (ImageButton)findViewById(R.id.playgame);

        silverCoin = (TextView)findViewById(R.id.silver_coin);
        goldCoin = (TextView)findViewById(R.id.gold_coin);
        levelno = (TextView)findViewById(R.id.levelno);
        progressper = (TextView)findViewById(R.id.progress);
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        col_score = (TextView)findViewById(R.id.col_score);
        
        starBunch[0] = (ImageView)findViewById(R.id.star_9);
        starBunch[1] = (ImageView)findViewById(R.id.star_8);
        starBunch[2] = (ImageView)findViewById(R.id.star_7);
        starBunch[3] = (ImageView)findViewById(R.id.star_6);
        starBunch[4] = (ImageView)findViewById(R.id.star_5);
        starBunch[5] = (ImageView)findViewById(R.id.star_4);
        starBunch[6] = (ImageView)findViewById(R.id.star_3);
        starBunch[7] = (ImageView)findViewById(R.id.star_2);
        starBunch[8] = (ImageView)findViewById(R.id.star_1);
        
        coinBunch[0] = (ImageView)findViewById(R.id.coin_9);
        coinBunch[1] = (ImageView)findViewById(R.id.coin_8);
        coinBunch[2] = (ImageView)findViewById(R.id.coin_7);
        coinBunch[3] = (ImageView)findViewById(R.id.coin_6);
        coinBunch[4] = (ImageView)findViewById(R.id.coin_5);
        coinBunch[5] = (ImageView)findViewById(R.id.coin_4);
        coinBunch[6] = (ImageView)findViewById(R.id.coin_3);
        coinBunch[7] = (ImageView)findViewById(R.id.coin_2);
        coinBunch[8] = (ImageView)findViewById(R.id.coin_1);
        
        sound = (ImageButton)findViewById(R.id.sound);
        
        // progress bar is display only, swallow all touches
        seekBar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	
	void setClickListener()
	{
        silverCoinBar.setOnClickListener(this);
        goldCoinBar.setOnClickListener(this);
        lifeBar.setOnClickListener(this);
        playgame.setOnClickListener(this);
        help.setOnClickListener(this);
        sound.setOnClickListener(this);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
        // Compared by reference, so only the opening fall of the coin layout starts the board fall
        // and the help button's slide.
        if(animation==falldown)
        {
			// falldown and set for board layout
        	boardLayout.setVisibility(View.VISIBLE);
        	boardLayout.startAnimation(falldown1);
        	help.startAnimation(translateVer);
		}
        
        // The flag is tested before the manager is read, so the manager, null until a bunch
        // starts, is not touched when no bunch is flying. TAnimation[8] is the last of the nine
        // animations, so its end means the whole bunch has arrived.
        if(coinAnimation && animation.equals(traslateAnimationManager.TAnimation[8]))
        {
        	coinAnimation = false;
        	main.postInvalidate();
        	
        	// coin animation is completed then start the star animation
        	if(star>0)
        	{
        		// The flag is set before the star bunch starts, and startStarAnimation replaces
        		// the manager, so the next TAnimation[8] end is the star bunch's and falls into
        		// the branch below.
        		starAnimation = true;
                startStarAnimation();
        	}
        }
        else if(starAnimation && animation.equals(traslateAnimationManager.TAnimation[8]))
        {
        	starAnimation = false;
        	main.postInvalidate();
        }
	}


	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}


	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	/**
	 * Ticks every 100 ms. It shows the countdown digits, grants a life when rem reaches 0 and
	 * re-posts itself while lives are 5 or fewer. For example, with 4 lives, reaching 0 makes 5,
	 * and the loop goes on because 5 is still within the limit.
	 */
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			timerValue = "New life in "+timeManager.m1+timeManager.m2+" : "+timeManager.s1+timeManager.s2;
			lifeTime.setText(timerValue);
			if(timeManager.rem <= 0)
			{
				// A fresh TimeManager with the full 300 seconds is built before calculate() below,
				// so the next tick counts down a new life rather than the finished one.
				timeManager = new TimeManager();
				timeManager.total=lifeInSeconds;
				timeManager.over=false;
				timerValue = "New life in 00:00";
				lifeTime.setText(timerValue);
				PreferenceManager.putLife(PreferenceManager.getLife()+1);
				setHeart();
				System.out.println("life increased//");
			}
			timeManager.calculate();
			if(PreferenceManager.getLife()<=5)
			{
				lifeTime.setVisibility(View.VISIBLE);
				setTimeHandler.postDelayed(this, 100);
			}
			else
			{
				// Stops the countdown. The next time lives drop to 5 or fewer, counting starts
				// from a full 300 seconds.
				PreferenceManager.putSeconds(lifeInSeconds);
				timeManager.pause();	
	        	lifeTime.setVisibility(View.INVISIBLE);
			}
		}
	};

	void updateScore()
	{
		goldCoin.setText(String.valueOf(PreferenceManager.getGoldCoin()));
		silverCoin.setText(String.valueOf(PreferenceManager.getSilverCoin()));
		levelno.setText(String.valueOf(PreferenceManager.getLevel()));
		progressper.setText(PreferenceManager.getPercentage()+"%");	
		col_score.setText(""+score);
		seekBar.setProgress(PreferenceManager.getPercentage());
		// Above 5 lives the hearts are left as they are and the text shows the count instead.
		if(PreferenceManager.getLife()<=5)
			setHeart();
		else
		{
			lifeTime.setText("You have "+PreferenceManager.getLife()+" lives");
		}
	}
	
	void loadAdvertisement()
	{		
		// nextInt(4) yields 0 to 3, and any value but 2 loads an ad, so the chance is 3 in 4.
		if(random.nextInt(4) != 2)
			initAdMob();
	}
	
	// Ads
	 private InterstitialAd interstitial;
	 String adId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 
	 
	 /**
	  * Builds a new interstitial on each call. The listener shows it as soon as it reports loaded,
	  * and a failed load only reaches ToastAdListener.
	  */
	 void initAdMob()
	 {

			interstitial = new InterstitialAd(HomeScreen.this);	
			
			interstitial.setAdUnitId(adId);
			
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			
			interstitial.setAdListener(new ToastAdListener(HomeScreen.this)
			{
				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();
					if(interstitial.isLoaded())
						interstitial.show();
				}
				
				@Override
				public void onAdFailedToLoad(int error)
				{
					super.onAdFailedToLoad(error);
				}
			});
			
	 }
	
	@Override
	protected void onResume() {
		super.onResume();
		updateScore();
		setHeart();
        timeManager.resume();
        // These views are disabled in onClick when they open another screen; enabling them here
        // lets the user click again after coming back.
        silverCoinBar.setEnabled(true);
        goldCoinBar.setEnabled(true);
        lifeBar.setEnabled(true);
        playgame.setEnabled(true);
        help.setEnabled(true);
        Music_Manager.timeWarnStop();
    	setHeart();
    	
    	if(!PreferenceManager.getMute())
    	{
    		Music_Manager.Mute = false;
    		Music_Manager.startMenuPlayer();
    	}
    	else
    		Music_Manager.Mute = true;
    	
    	// Returning from a game or a level-up may show an ad and restarts the countdown at a full
    	// 300 seconds when lives are 5 or fewer. It also swaps the welcome panel for the
    	// collection panel.
    	if(C.isFromGameView || C.isFromLevelUp)
    	{
    		loadAdvertisement();
    		C.isFromLevelUp = false;
    		if(PreferenceManager.getLife()<=5)
            {
            	timeManager.resume();
            	timeManager.total = lifeInSeconds;
            	lifeTime.setVisibility(View.VISIBLE);
            	setTimeHandler.postDelayed(runnable, 100);
            }
    		
    		lay_wel.setVisibility(View.GONE);
    		lay_col.setVisibility(View.VISIBLE);
    	}
    	else 
    	{
    		lay_wel.setVisibility(View.VISIBLE);
    		lay_col.setVisibility(View.GONE);
    	}
        	
    	if(C.isFromGameView)
    	{
    		// The flag is cleared before the calculation so a later resume does not credit the
    		// same score twice. The calculation runs before the unlock check so the check sees the
    		// updated level.
    		C.isFromGameView = false;
    		allCalculation();
    		makePowerUnlockByLevel();
    	}

    	goldCoin.setText(String.valueOf(PreferenceManager.getGoldCoin()));
    	silverCoin.setText(String.valueOf(PreferenceManager.getSilverCoin()));
		levelno.setText(String.valueOf(PreferenceManager.getLevel()));
		progressper.setText(PreferenceManager.getPercentage()+"%");	
		seekBar.setProgress(PreferenceManager.getPercentage());
		updateScore();
	}

	
	void allCalculation()
	{
		// The stored xp counter plus the tier bonus becomes the divisor that turns score into
		// progress percent.
		long totalMaxScore=0,stars=0;
		
		totalMaxScore = PreferenceManager.getxpCounter();
		
		// Only this tier bonus goes into stars, so the stars shown and animated are 50 to 175
		// depending on the current level, whatever the score. A level below 1 matches no tier and
		// adds nothing.
		if(PreferenceManager.getLevel()>=1 && PreferenceManager.getLevel()<=10)
		{
			totalMaxScore += 50;
			stars += 50;
		}
		else if(PreferenceManager.getLevel()>=11 && PreferenceManager.getLevel()<=20)
		{
			totalMaxScore += 75;
			stars += 75;
		}
		else if(PreferenceManager.getLevel()>=21 && PreferenceManager.getLevel()<=30)
		{
			totalMaxScore += 100;
			stars += 100;
		}
		else if(PreferenceManager.getLevel()>=31 && PreferenceManager.getLevel()<=40)
		{
			totalMaxScore += 125;
			stars += 125;
		}
		else if(PreferenceManager.getLevel()>=41 && PreferenceManager.getLevel()<=50)
		{
			totalMaxScore += 150;
			stars += 150;
		}
		else if(PreferenceManager.getLevel()>=51)
		{
			totalMaxScore += 175;
			stars += 175;
		}
		
		// The game's score plus its total bonus. One silver coin is paid per full 1500 points by
		// integer division, so 4499 gives 2 coins.
		score = ArrayManager.score + ArrayManager.TotalBonus;
		
		long coin = score/1500;
		
		col_coin.setText(""+coin);
		col_star.setText(""+stars);
		
		PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+coin);//silver coin added
		
		// Traced example: an xp counter of 950 at level 5 gives a divisor of 1000 and 50 stars. A
		// score of 4500 gives 3 coins and 4 percent, and a stored 98 percent becomes 102, which is
		// one level and 2 percent.
		int nextPercentage = (int) (score/totalMaxScore);
		
		percentagePro = nextPercentage;
		int percentage = PreferenceManager.getPercentage();
		nextPercentage = percentage + nextPercentage;
		int level = nextPercentage / 100;
		nextPercentage = nextPercentage % 100;
		
		// True only when at least one level was gained and the new level is at most 99. The
		// level-up screen receives the old level because putLevel below runs afterwards.
		if(PreferenceManager.getLevel()<(PreferenceManager.getLevel()+level) && (PreferenceManager.getLevel()+level)<=99)
		{ 
			Intent i = new Intent(HomeScreen.this,LevelUp.class);
			i.putExtra("level", PreferenceManager.getLevel());
			startActivity(i);
			setActivityAnimation(HomeScreen.this, R.anim.fade_in, R.anim.fade_out);
		}
		
		// The levels gained are saved even when the new level would pass 99, in which case only
		// the level-up screen is skipped.
		PreferenceManager.putLevel(PreferenceManager.getLevel()+level);
		PreferenceManager.putPercentage(nextPercentage);
		
		scoin = (int) coin;
		// star is read again in onAnimationEnd to decide whether stars follow the coins.
		star = (int) stars;
		
		//animation
		if(coin>0)
		{
			starAnimation=false;
			coinAnimation=true;
			
			startAnimation();
			Music_Manager.collection();
		}
		else if(star>0)
		{
			Music_Manager.collection();
			
			starAnimation=true;
			coinAnimation=false;
			
			startStarAnimation();
		}
	}
	
	// bomb = 0,bomb_25 = 1,clearall = 2, color_bomb = 3, color_fill = 4, plus = 5, random remove = 6, time = 7, tplus = 8, T = 9
	void goToPowerUpScreen(int power)
	{
		Intent intent=new Intent(HomeScreen.this,PowerUp.class);
		intent.putExtra("Power", power);
		startActivity(intent);
		setActivityAnimation(HomeScreen.this, R.anim.fade_in, R.anim.fade_out);
	}
	
	/**
	 * Only the first branch whose level is reached and whose power is still locked is taken, so at
	 * most one power unlocks per call and a later call unlocks the next. The C.POWER_UNLOCK flag
	 * keeps each power from being granted and rewarded twice.
	 */
	void makePowerUnlockByLevel()
	{
		// This branch needs exactly level 6 and stops the whole chain at level 6. The other
		// branches use at-least tests in their own order rather than by level, so at level 90 with
		// nothing unlocked the bomb_25 branch is chosen first.
		if(PreferenceManager.getLevel()==6)
		{
			if(!C.POWER_UNLOCK[POWER_BOMB])
			{
				// Each grant does four things: it stores the unlock, sets the in-memory flag,
				// credits the silver-coin reward and opens the PowerUp screen.
				PreferenceManager.setBombUnlock(true);
				C.POWER_UNLOCK[POWER_BOMB] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+250L);
				// The PowerUp screen gets the power's id in C, from 102 for the bomb to 111 for
				// T.
				goToPowerUpScreen(C.POWER_BOMB);
			}
		}
		else if(PreferenceManager.getLevel()>=42 && !C.POWER_UNLOCK[POWER_BOMB_25])
		{
			if(!C.POWER_UNLOCK[POWER_BOMB_25])
			{
				PreferenceManager.setBomb25Unlock(true);
				C.POWER_UNLOCK[POWER_BOMB_25] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+1500L);
				goToPowerUpScreen(C.POWER_BOMB_25);
			}
		}
		else if(PreferenceManager.getLevel()>=85 && !C.POWER_UNLOCK[POWER_CLEARALL])
		{
			if(!C.POWER_UNLOCK[POWER_CLEARALL])
			{
				PreferenceManager.setClearAllUnlock(true);
				C.POWER_UNLOCK[POWER_CLEARALL] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+3000L);
				goToPowerUpScreen(C.POWER_CLEARALL);
			}
		}
		else if(PreferenceManager.getLevel()>=60 && !C.POWER_UNLOCK[POWER_COLORBOMB])
		{
			if(!C.POWER_UNLOCK[POWER_COLORBOMB])
			{
				PreferenceManager.setColorBombUnlock(true);
				C.POWER_UNLOCK[POWER_COLORBOMB] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+2000L);
				goToPowerUpScreen(C.POWER_COLORBOMB);
			}
		}
		else if(PreferenceManager.getLevel()>=34 && !C.POWER_UNLOCK[POWER_COLORFILL])
		{
			if(!C.POWER_UNLOCK[POWER_COLORFILL])
			{
				PreferenceManager.setColorFillUnlock(true);
				C.POWER_UNLOCK[POWER_COLORFILL] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+1000L);
				goToPowerUpScreen(C.POWER_COLORFILL);
			}
		}
		else if(PreferenceManager.getLevel()>=12 && !C.POWER_UNLOCK[POWER_PLUS])
		{
			if(!C.POWER_UNLOCK[POWER_PLUS])
			{
				PreferenceManager.setPlusUnlock(true);
				C.POWER_UNLOCK[POWER_PLUS] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+500L);
				goToPowerUpScreen(C.POWER_PLUS);
			}
		}
		else if(PreferenceManager.getLevel()>=51 && !C.POWER_UNLOCK[POWER_RANDOMREMOVE])
		{
			if(!C.POWER_UNLOCK[POWER_RANDOMREMOVE])
			{
				PreferenceManager.setRandomRemoveUnlock(true);
				C.POWER_UNLOCK[POWER_RANDOMREMOVE] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+1500L);
				goToPowerUpScreen(C.POWER_RANDOMREMOVE);
			}
		}
		else if(PreferenceManager.getLevel()>=26 && !C.POWER_UNLOCK[POWER_TIME])
		{
			if(!C.POWER_UNLOCK[POWER_TIME])
			{
				PreferenceManager.setTimeUnlock(true);
				C.POWER_UNLOCK[POWER_TIME] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+800L);
				goToPowerUpScreen(C.POWER_TIME);
			}
		}
		else if(PreferenceManager.getLevel()>=19 && !C.POWER_UNLOCK[POWER_TPLUS])
		{
			if(!C.POWER_UNLOCK[POWER_TPLUS])
			{
				PreferenceManager.setTplusUnlock(true);
				C.POWER_UNLOCK[POWER_TPLUS] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+500L);
				goToPowerUpScreen(C.POWER_TPLUS);
			}
		}
		else if(PreferenceManager.getLevel()>=70 && !C.POWER_UNLOCK[POWER_T])
		{
			if(!C.POWER_UNLOCK[POWER_T])
			{
				PreferenceManager.setTUnlock(true);
				C.POWER_UNLOCK[POWER_T] = true;
				PreferenceManager.putSilverCoin(PreferenceManager.getSilverCoin()+2500L);
				goToPowerUpScreen(C.POWER_T);
			}
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Music_Manager.stopMenuPlayer();
         
        timeManager.pause();
        String minutes,seconds;
        if(timeManager.s1>=0 && timeManager.s2>=0 && timeManager.m1>=0 && timeManager.m2>=0)
        {
        	minutes = ""+timeManager.m1+timeManager.m2;
        	seconds = ""+timeManager.s1+timeManager.s2;
        }
        else
        {
        	minutes = "00";
        	seconds = "00";
        }        
        int totalsecond = (Integer.parseInt(minutes)*60)+Integer.parseInt(seconds);
        
        PreferenceManager.putSeconds(totalsecond);
        System.out.println("home pause total seconds is..."+totalsecond);
		System.gc();	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the 100 ms loop so it no longer runs for this screen after it is gone.
		setTimeHandler.removeCallbacks(runnable);
	}
	
	Music_Manager music_Manager;
	@Override
	public void onClick(View v) {
		Music_Manager.button();
		if(v == silverCoinBar)
		{
			silverCoinBar.setEnabled(false);
			Intent intent = new Intent(HomeScreen.this,SilverPurchase.class);
			startActivity(intent);
			setActivityAnimation(HomeScreen.this, R.anim.fade_in, R.anim.fade_out);
		}
		else if(v == goldCoinBar)
		{
			goldCoinBar.setEnabled(false);
			Intent intent = new Intent(HomeScreen.this,GoldPurchase.class);
			startActivity(intent);
			setActivityAnimation(HomeScreen.this, R.anim.fade_in, R.anim.fade_out);
		}
		else if(v == lifeBar)
		{
			lifeBar.setEnabled(false);
			Intent intent = new Intent(HomeScreen.this,LifePurchase.class);
			startActivity(intent);
			setActivityAnimation(HomeScreen.this, R.anim.fade_in, R.anim.fade_out);
		}
		else if(v == playgame)
		{
			playgame.setEnabled(false);
			Intent powerActivity = new Intent(HomeScreen.this,PowerSelection.class);
			startActivity(powerActivity);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		else if(v == help)
		{
			help.setEnabled(false);
			Intent helpActivity = new Intent(HomeScreen.this,Help.class);
			startActivity(helpActivity);
			setActivityAnimation(HomeScreen.this, R.anim.fade_in, R.anim.fade_out);
		}
		else if(v == sound)
		{
			// The stored mute setting and Music_Manager.Mute are changed together so the menu
			// music and the icon agree.
			if(PreferenceManager.getMute())
			{
				PreferenceManager.setMute(false);
				Music_Manager.Mute = false;
				
				sound.setBackgroundResource(R.drawable.sound_on);
				Music_Manager.startMenuPlayer();
			}
			else
			{
				PreferenceManager.setMute(true);
				Music_Manager.Mute = true;
				
				sound.setBackgroundResource(R.drawable.soundoff);
				Music_Manager.stopMenuPlayer();
			}
		}
	}
	
	/**
	 * Looks up overridePendingTransition by reflection and calls it on the given activity. Any
	 * exception is dropped, so on failure the screen change simply has no custom transition.
	 */
	public void setActivityAnimation(Activity activity,int in, int out){
	    try {
	        Method method = Activity.class.getMethod("overridePendingTransition", new Class[]{int.class,int.class});
	        method.invoke(activity, in, out);
	    }catch(Exception e){}
	}
	
	/**
	 * Adds each view's left offset while walking up the parents until the parent is the root view,
	 * which gives an x in root coordinates. For example, 20 inside a parent at 100 that sits under
	 * the root gives 120. Before layout these offsets are 0.
	 */
	private int getRelativeLeft(View myView) {
	    if (myView.getParent() == myView.getRootView())
	        return myView.getLeft();
	    else
	        return myView.getLeft() + getRelativeLeft((View) myView.getParent());
	}

	/**
	 * Same walk as getRelativeLeft but with top offsets, which gives a y in root coordinates.
	 */
	private int getRelativeTop(View myView) {
	    if (myView.getParent() == myView.getRootView())
	        return myView.getTop();
	    else
	        return myView.getTop() + getRelativeTop((View) myView.getParent());
	}
	
	// start coin animation
	private void startAnimation()
	{
		// A new manager with nine animations is built on each call; all nine share one source and
		// one destination, and only index 8 reports its end.
		traslateAnimationManager = new TraslateAnimationManager();
		traslateAnimationManager.setObjects(9);

		// setting destination position based on silver coin text
		destX = getRelativeLeft(silverCoin)-30;
		destY = getRelativeTop(silverCoin)-80;
		
		// adding some extra values to x,y for a better result
		destX += coinBunch[0].getWidth()/2;
		// Example: with silverCoin at (400, 60) and 40 by 40 coin views, the destination is
		// (400-30+20, 60-80+56) = (390, 36).
		destY += coinBunch[0].getHeight()*1.4;
		
		srcX = getRelativeLeft(coinBunch[0]);
		srcY = getRelativeTop(coinBunch[0]);
		
		traslateAnimationManager.setPositions(srcX,destX,srcY,destY);
		
		System.out.println("Origin X,y="+srcX+":"+srcY+" destination X,Y="+destX+":"+destY);
		// set and start coin bunch
		for (int i = 0; i < 9; i++) 
		{
			coinBunch[i].startAnimation(traslateAnimationManager.TAnimation[i]);
		}
		traslateAnimationManager.TAnimation[8].setAnimationListener(HomeScreen.this);
	}
	
	// start star animation
	private void startStarAnimation()
	{
		// Replaces the coin bunch's manager, so the TAnimation[8] that onAnimationEnd compares
		// against now belongs to the stars.
		traslateAnimationManager = new TraslateAnimationManager();
		traslateAnimationManager.setObjects(9);

		// Stars fly to the level number. The source is starBunch[0], which is the star_9 view.
		destX = getRelativeLeft(levelno)+10;
		// The destination is 10 pixels right of and below the level number's top-left corner.
		destY = getRelativeTop(levelno)+10;
		srcX = getRelativeLeft(starBunch[0]);
		srcY = getRelativeTop(starBunch[0]);
		
		traslateAnimationManager.setPositions(srcX,destX,srcY,destY);
		
		System.out.println("Origin X,y="+srcX+":"+srcY+" destination X,Y="+destX+":"+destY);
		// set and start star bunch
		for (int i = 0; i < 9; i++) 
		{
			starBunch[i].startAnimation(traslateAnimationManager.TAnimation[i]);
		}
		// The listener is attached after the nine animations start; only this last one signals
		// that the star flight has ended.
		traslateAnimationManager.TAnimation[8].setAnimationListener(HomeScreen.this);
	}
}
