package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welritia.libgdx.C;

/**
 * Shows the level reached. The extra "level" is the level before the gain; PreferenceManager
 * already holds the new one. Closes with its button or back.
 */
public class LevelUp extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		// HomeScreen keeps the collection panel and restarts the countdown on return.
		C.isFromLevelUp = true;
		((TextView) findViewById(R.id.message)).setText("Level up!\nFrom level " + getIntent().getIntExtra("level", 0)
				+ " to level " + PreferenceManager.getLevel());
		findViewById(R.id.ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.button();
		finish();
	}
}
