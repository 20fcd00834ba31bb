/*
 * Shows one power-up and lets the player unlock it with gold coins. onCreate reads the power code
 * from the "Power" intent extra, binds the views and listeners, raises C.isFromUnlockPower, and
 * fills the icon, description, level and cost text for that code. Tapping unlock compares the
 * stored coin balance with that power's price. If the player can pay, it saves the unlock, sets
 * two flags in C's arrays, deducts the price and opens PowerUp; if not, it opens GoldPurchase.
 * After an unlock tap the screen always finishes, and the cross button only finishes.
 */
package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.libgdx.C;

import java.lang.reflect.Method;

public class UnlockPower extends Activity implements View.OnClickListener{
	
	/**
	 * Power codes run from 102 to 111 with no gaps, so code minus POWER_BOMB gives an index from 0
	 * to 9 into C.POWER_UNLOCK and C.POWER_MARK; for example, POWER_TIME is 109 - 102 = 7.
	 */
	short POWER_BOMB=102;
	short POWER_BOMB_25=103;
	short POWER_CLEARALL=104;
	short POWER_COLORBOMB=105;
	short POWER_COLORFILL=106;
	short POWER_PLUS=107;
	short POWER_RANDOMREMOVE=108;
	short POWER_TIME=109;
	short POWER_TPLUS=110;
	short POWER_T=111;
	
	/**
	 * Prices in gold coins, one per code above, checked with >= against
	 * PreferenceManager.getGoldCoin(); the largest, 2000, fits in a short.
	 */
	short POWER_BOMB_GoldCoin=100;
	short POWER_BOMB_25_GoldCoin=900;
	short POWER_CLEARALL_GoldCoin=2000;
	short POWER_COLORBOMB_GoldCoin=1200;
	short POWER_COLORFILL_GoldCoin=600;
	short POWER_PLUS_GoldCoin=250;
	short POWER_RANDOMREMOVE_GoldCoin=900;
	short POWER_TIME_GoldCoin=400;
	short POWER_TPLUS_GoldCoin=250;
	short POWER_T_GoldCoin=1500;
	
	/**
	 * Set once in onCreate and read again by onClick. A code outside 102 to 111 matches no branch
	 * in either method, so the views keep their layout content and unlock only closes the screen.
	 */
	short powerNo;
	ImageButton unlock,cross;
	TextView powerDescription,powerLevel,coin_no;
	ImageView powerIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.powerunlock);
		
		// Without a "Power" extra, getIntExtra returns the bomb code, 102. The cast keeps only the
		// low 16 bits of the int.
		powerNo=(short)getIntent().getIntExtra("Power",POWER_BOMB);
		// Must run before setClickListener and before the branches below, because the view fields
		// stay null until findViewIds assigns them.
		findViewIds();
		setClickListener();
		// Sets a static flag in the shared C class each time this screen is created; this class
		// never clears it.
		C.isFromUnlockPower=true;
		
		if(powerNo==POWER_BOMB)
		{
			powerIcon.setImageResource(R.drawable.bombnine);
			powerDescription.setText(getResources().getString(R.string.text_bomb));
			powerLevel.setText(getResources().getString(R.string.level_bomb));
			// The price shown comes from a string resource, not from POWER_BOMB_GoldCoin, so the
			// displayed cost and the charged cost are kept separately in each branch.
			coin_no.setText(getResources().getString(R.string.coin_bomb));
		
		}
		else if(powerNo==POWER_BOMB_25)
		{
			powerIcon.setImageResource(R.drawable.bombtf);
			powerDescription.setText(getResources().getString(R.string.text_bomb25));
			powerLevel.setText(getResources().getString(R.string.level_bomb25));
			coin_no.setText(getResources().getString(R.string.coin_bomb25));
	
		}
		else if(powerNo==POWER_CLEARALL)
		{
			powerIcon.setImageResource(R.drawable.clearall);
			powerDescription.setText(getResources().getString(R.string.text_clearall));
			powerLevel.setText(getResources().getString(R.string.level_clearall));
			coin_no.setText(getResources().getString(R.string.coin_clearall));
		
		}
		else if(powerNo==POWER_COLORBOMB)
		{
			powerIcon.setImageResource(R.drawable.colorbomb);
			powerDescription.setText(getResources().getString(R.string.text_colorbomb));
			powerLevel.setText(getResources().getString(R.string.level_colorbomb));
			coin_no.setText(getResources().getString(R.string.coin_colorbomb));
			
		
		}
		else if(powerNo==POWER_COLORFILL)
		{
			powerIcon.setImageResource(R.drawable.color_fill);
			powerDescription.setText(getResources().getString(R.string.text_colorfill));
			powerLevel.setText(getResources().getString(R.string.level_colorfill));
			coin_no.setText(getResources().getString(R.string.coin_colorfill));
			
		}
		else if(powerNo==POWER_PLUS)
		{
			powerIcon.setImageResource(R.drawable.plus);
			powerDescription.setText(getResources().getString(R.string.text_plus));
			powerLevel.setText(getResources().getString(R.string.level_plus));
			coin_no.setText(getResources().getString(R.string.coin_plus));
			
		}
		else if(powerNo==POWER_RANDOMREMOVE)
		{
			powerIcon.setImageResource(R.drawable.random);
			powerDescription.setText(getResources().getString(R.string.text_random));
			powerLevel.setText(getResources().getString(R.string.level_random));
			coin_no.setText(getResources().getString(R.string.coin_random));
			
		}
		else if(powerNo==POWER_TIME)
		{
			powerIcon.setImageResource(R.drawable.time);
			powerDescription.setText(getResources().getString(R.string.text_time));
			powerLevel.setText(getResources().getString(R.string.level_time));
			coin_no.setText(getResources().getString(R.string.coin_time));
		
		}
		else if(powerNo==POWER_TPLUS)
		{
			powerIcon.setImageResource(R.drawable.tplus);
			powerDescription.setText(getResources().getString(R.string.text_Tplus));
			powerLevel.setText(getResources().getString(R.string.level_Tplus));
			coin_no.setText(getResources().getString(R.string.coin_Tplus));
		
		}
		else if(powerNo==POWER_T)
		{
			powerIcon.setImageResource(R.drawable.tmix);
			powerDescription.setText(getResources().getString(R.string.text_t));
			powerLevel.setText(getResources().getString(R.string.level_t));
			coin_no.setText(getResources().getString(R.string.coin_t));
		
		}
	}

	void findViewIds()
	{
		unlock=(ImageButton) findViewById(R.id.unlockbtn);
		powerIcon=(ImageView) findViewById(R.id.powericon);
		powerDescription=(TextView) findViewById(R.id.powerdescription);
		powerLevel=(TextView) findViewById(R.id.level_no);
		coin_no=(TextView) findViewById(R.id.no_coin);
		cross=(ImageButton) findViewById(R.id.cross);
	}
	
	void setClickListener()
	{
		unlock.setOnClickListener(this);
		cross.setOnClickListener(this);
	}
	
	
	/**
	 * Sends the power code on to PowerUp in the same "Power" extra this screen reads, then asks
	 * for a fade transition for the new activity.
	 */
	void goToPowerUpScreen(int power)
	{
		Intent intent = new Intent(this,PowerUp.class);
		intent.putExtra("Power", power);
		startActivity(intent);
		setActivityAnimation(this,R.anim.fade_in, R.anim.fade_out);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		// The button sound plays on every click, the cross included, before the view is checked.
		Music_Manager.button();
		if(v==unlock)
		{
			if(powerNo==POWER_BOMB)
			{
				// Logs the balance read before the check; the check and the deduction each read
				// the balance again.
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				// The bomb can also be unlocked once level 6 is reached
				if(PreferenceManager.getGoldCoin()>=POWER_BOMB_GoldCoin || PreferenceManager.getLevel() >=6)
				{
					// For the bomb, this branch is also reached at level 6 or above with fewer
					// than 100 coins. Then the unlock is free and no coins are subtracted.
					PreferenceManager.setBombUnlock(true);
					// POWER_BOMB - POWER_BOMB is index 0, the bomb's slot in both shared arrays.
					C.POWER_UNLOCK[POWER_BOMB-POWER_BOMB]=true;
					C.POWER_MARK[POWER_BOMB-POWER_BOMB]=true;
					// The balance is read again after setBombUnlock, so a player at level 6 with,
					// say, 40 coins keeps all 40.
					if(PreferenceManager.getGoldCoin()>=POWER_BOMB_GoldCoin)
						PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_BOMB_GoldCoin);
					goToPowerUpScreen(powerNo);
					
				}
				else
				{
					goToGoldPurchase();
				}
				
			}
			else if(powerNo==POWER_BOMB_25)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				// The comparison is >=, so exactly 900 coins is enough and leaves a balance of 0.
				if(PreferenceManager.getGoldCoin()>=POWER_BOMB_25_GoldCoin)
				{
					// The unlock is saved before the coins are deducted; both happen on this same
					// click.
					PreferenceManager.setBomb25Unlock(true);
					C.POWER_UNLOCK[POWER_BOMB_25-POWER_BOMB]=true;
					C.POWER_MARK[POWER_BOMB_25-POWER_BOMB]=true;
					// The new balance is the balance read now minus the price; for example, 1000
					// coins becomes 100.
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_BOMB_25_GoldCoin);
					goToPowerUpScreen(powerNo);
				}
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_CLEARALL)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				// The most expensive power; a balance of 1999 fails here and leads to
				// goToGoldPurchase.
				if(PreferenceManager.getGoldCoin()>=POWER_CLEARALL_GoldCoin)
				{
					PreferenceManager.setClearAllUnlock(true);
					C.POWER_UNLOCK[POWER_CLEARALL-POWER_BOMB]=true;
					C.POWER_MARK[POWER_CLEARALL-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_CLEARALL_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_COLORBOMB)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				if(PreferenceManager.getGoldCoin()>=POWER_COLORBOMB_GoldCoin)
				{
					PreferenceManager.setColorBombUnlock(true);
					C.POWER_UNLOCK[POWER_COLORBOMB-POWER_BOMB]=true;
					C.POWER_MARK[POWER_COLORBOMB-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_COLORBOMB_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_COLORFILL)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				if(PreferenceManager.getGoldCoin()>=POWER_COLORFILL_GoldCoin)
				{
					PreferenceManager.setColorFillUnlock(true);
					C.POWER_UNLOCK[POWER_COLORFILL-POWER_BOMB]=true;
					C.POWER_MARK[POWER_COLORFILL-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_COLORFILL_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_PLUS)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				// POWER_PLUS and POWER_TPLUS share the lowest price of the paid branches, 250
				// coins, while the bomb costs 100 or is free from level 6.
				if(PreferenceManager.getGoldCoin()>=POWER_PLUS_GoldCoin)
				{
					PreferenceManager.setPlusUnlock(true);
					C.POWER_UNLOCK[POWER_PLUS-POWER_BOMB]=true;
					C.POWER_MARK[POWER_PLUS-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_PLUS_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_RANDOMREMOVE)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				if(PreferenceManager.getGoldCoin()>=POWER_RANDOMREMOVE_GoldCoin)
				{
					PreferenceManager.setRandomRemoveUnlock(true);
					C.POWER_UNLOCK[POWER_RANDOMREMOVE-POWER_BOMB]=true;
					C.POWER_MARK[POWER_RANDOMREMOVE-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_RANDOMREMOVE_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_TIME)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				if(PreferenceManager.getGoldCoin()>=POWER_TIME_GoldCoin)
				{
					PreferenceManager.setTimeUnlock(true);
					C.POWER_UNLOCK[POWER_TIME-POWER_BOMB]=true;
					C.POWER_MARK[POWER_TIME-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_TIME_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_TPLUS)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				if(PreferenceManager.getGoldCoin()>=POWER_TPLUS_GoldCoin)
				{
					PreferenceManager.setTplusUnlock(true);
					C.POWER_UNLOCK[POWER_TPLUS-POWER_BOMB]=true;
					C.POWER_MARK[POWER_TPLUS-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_TPLUS_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			else if(powerNo==POWER_T)
			{
				System.out.println("gold coin is..."+PreferenceManager.getGoldCoin());
				if(PreferenceManager.getGoldCoin()>=POWER_T_GoldCoin)
				{
					PreferenceManager.setTUnlock(true);
					// POWER_T - POWER_BOMB is 9, the last slot used in the shared arrays.
					C.POWER_UNLOCK[POWER_T-POWER_BOMB]=true;
					C.POWER_MARK[POWER_T-POWER_BOMB]=true;
					PreferenceManager.putGoldCoin(PreferenceManager.getGoldCoin()-POWER_T_GoldCoin);
					goToPowerUpScreen(powerNo);
				}	
				else
				{
					goToGoldPurchase();
				}
			}
			// Runs after whichever branch handled the unlock, including the redirect to
			// GoldPurchase and an unmatched code, so this screen always closes once unlock is
			// tapped.
			finish();
		}
		else if(v==cross)
		{
			finish();
		}
	}
	/**
	 * Opens the coin store with the "Layout" extra set to 2 and uses the same fade transition as
	 * goToPowerUpScreen.
	 */
	void goToGoldPurchase()
	{
		Intent i = new Intent(UnlockPower.this,GoldPurchase.class);
		i.putExtra("Layout",2);
		startActivity(i);
		setActivityAnimation(this,R.anim.fade_in, R.anim.fade_out);
	}
	/**
	 * Looks up Activity.overridePendingTransition(int, int) by reflection and calls it on the
	 * given activity. Any exception, such as a missing method or a failed call, is swallowed, so
	 * the new screen still opens, only without the chosen animation. Because the method is static
	 * and public, it needs only an Activity and two animation resource ids.
	 */
	public static void setActivityAnimation(Activity activity, int in, int out)
	{
	    try
	    {
	        // The Class array names the two int parameters, so getMethod finds the overload with
	        // an in-animation and an out-animation.
	        Method method = Activity.class.getMethod("overridePendingTransition", new Class[] { int.class, int.class });
	        method.invoke(activity, in, out);
	    }
	    catch(Exception e){} 
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
