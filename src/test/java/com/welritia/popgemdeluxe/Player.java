package com.welritia.popgemdeluxe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the app as a person would: starts it from its launcher, opens each screen the way the
 * screen before it asks for, keeps them in a back stack and hands each result back.
 */
public class Player {

	final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	final List<Integer> requests = new ArrayList<>();

	/** Starts the launcher's activity, as a tap on the app's icon does. */
	public Player() {
		// MediaPlayer.create gives null under Robolectric until media info is registered.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.welritia.popgemdeluxe");
		screens.add(Robolectric.buildActivity(HomeScreen.class, launch).setup());
		requests.add(-1);
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T top() {
		return (T) screens.get(screens.size() - 1).get();
	}

	/** Runs what the main looper has due in the next millis. */
	void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	void tap(int id) {
		top().findViewById(id).performClick();
		wait(10);
	}

	void back() {
		top().onBackPressed();
		wait(10);
	}

	/** Opens the screen that the top one started, which must be of the given class. */
	<T extends Activity> T follow(Class<T> type) {
		IntentForResult started = shadowOf((Activity) top()).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		screens.get(screens.size() - 1).pause().stop();
		screens.add(Robolectric.buildActivity(type, started.intent).setup());
		requests.add(started.requestCode);
		wait(10);
		return top();
	}

	/** Closes the finished screens on top, handing each one's result back. */
	void settle() {
		while (screens.size() > 1 && top().isFinishing()) {
			Activity done = top();
			screens.remove(screens.size() - 1).pause().stop().destroy();
			int request = requests.remove(requests.size() - 1);
			if (request >= 0)
				shadowOf((Activity) top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
			screens.get(screens.size() - 1).restart().resume();
		}
	}

	/** The texts of the visible TextViews on the top screen, one a line. */
	String texts() {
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

	/** How many of the hearts redh1 to redh5 show. */
	int hearts() {
		int shown = 0;
		for (int id : new int[] { R.id.redh1, R.id.redh2, R.id.redh3, R.id.redh4, R.id.redh5 })
			if (top().findViewById(id).getVisibility() == View.VISIBLE)
				shown++;
		return shown;
	}
}
