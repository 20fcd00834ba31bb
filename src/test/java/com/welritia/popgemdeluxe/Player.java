package com.welritia.popgemdeluxe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welritia.libgdx.ArrayManager;
import com.welritia.libgdx.C;
import com.welritia.libgdx.GameView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

import billing.Billing;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the app as a person would: starts it from its launcher, opens each screen the way the
 * screen before it asks for, keeps them in a back stack and hands each result back.
 */
public class Player {

	final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	final List<IntentForResult> requests = new ArrayList<>();
	/** The top screen stays stopped: the one closed on top of it handed over to a screen not yet followed. */
	boolean handedOver;

	/**
	 * Starts the launcher's activity, as a tap on the app's icon does, in what stands for a new
	 * process: the game's statics start over, as the store does for each test.
	 */
	public Player() {
		Arrays.fill(C.POWER_UNLOCK, false);
		Arrays.fill(C.POWER_MARK, false);
		C.isFromGameView = C.isFromLevelUp = C.isFromUnlockPower = false;
		PlayingActivity.done = PlayingActivity.flyStar = PlayingActivity.isFromPlaying = false;
		GameView.time = 60;
		ArrayManager.score = ArrayManager.TotalBonus = ArrayManager.chain = 0;
		ArrayManager.bonus = 15;
		Music_Manager.Mute = false;
		Billing.setPaying(false);
		// MediaPlayer.create gives null under Robolectric until media info is registered. The sounds
		// are made an hour long: a looping player's end, under Robolectric, floods the looper.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welritia.popgemdeluxe");
		screens.add(Robolectric.buildActivity(HomeScreen.class, launch).setup());
		requests.add(new IntentForResult(launch, -1));
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top() {
		return (T) screens.get(screens.size() - 1).get();
	}

	/** Runs what the main looper has due in the next millis. */
	static void pass(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs what is due in the next millis, then closes the screens that finished. */
	public void wait(int millis) {
		pass(millis);
		settle();
	}

	public void tap(int id) {
		top().findViewById(id).performClick();
		wait(10);
	}

	public void back() {
		top().onBackPressed();
		wait(10);
	}

	/** Opens the screen that the top one started, which must be of the given class. */
	public <T extends Activity> T follow(Class<T> type) {
		IntentForResult started = shadowOf((Activity) top()).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		if (!handedOver)
			screens.get(screens.size() - 1).pause().stop();
		handedOver = false;
		screens.add(Robolectric.buildActivity(type, started.intent).setup());
		requests.add(started);
		wait(10);
		return top();
	}

	/** Closes the finished screens on top, handing each one's result back. */
	void settle() {
		boolean resumed = true;
		while (screens.size() > 1 && top().isFinishing()) {
			ActivityController<? extends Activity> closing = screens.remove(screens.size() - 1);
			if (resumed)
				closing.pause().stop();
			closing.destroy();
			IntentForResult request = requests.remove(requests.size() - 1);
			if (request.requestCode >= 0)
				shadowOf((Activity) top()).receiveResult(request.intent, shadowOf(closing.get()).getResultCode(),
						shadowOf(closing.get()).getResultIntent());
			// A screen that the result finished is closed next, without coming back first, and one
			// that the closed screen handed over from does not come back either.
			handedOver = shadowOf((Activity) top()).peekNextStartedActivityForResult() != null;
			resumed = !top().isFinishing() && !handedOver;
			if (resumed)
				screens.get(screens.size() - 1).restart().resume().visible();
		}
	}

	/** The texts of the visible TextViews on the top screen, one a line. */
	public String texts() {
		return texts(top().getWindow().getDecorView());
	}

	static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return "";
		if (view instanceof TextView)
			return ((TextView) view).getText() + "\n";
		StringBuilder texts = new StringBuilder();
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.append(texts(((ViewGroup) view).getChildAt(i)));
		return texts.toString();
	}

	/** The text of a TextView on the top screen. */
	public String text(int id) {
		return ((TextView) top().findViewById(id)).getText().toString();
	}

	public boolean shows(int id) {
		return top().findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** The seconds that "New life in MM : SS" shows. */
	public int lifeCountdown() {
		String[] digits = text(R.id.time).replace("New life in ", "").split(" : ");
		return Integer.parseInt(digits[0]) * 60 + Integer.parseInt(digits[1]);
	}

	/** How many of the hearts redh1 to redh5 show. */
	public int hearts() {
		int shown = 0;
		for (int id : new int[] { R.id.redh1, R.id.redh2, R.id.redh3, R.id.redh4, R.id.redh5 })
			if (top().findViewById(id).getVisibility() == View.VISIBLE)
				shown++;
		return shown;
	}
}
