package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welritia.libgdx.GameView;

/**
 * The game's pause, started for result 100: resume returns 1, restart returns 2 with the game
 * time set back to 60, quit returns RESULT_OK. Back resumes.
 */
public class Pause extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pause);
		findViewById(R.id.resume).setOnClickListener(this);
		findViewById(R.id.restart).setOnClickListener(this);
		findViewById(R.id.quit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.button();
		if (v.getId() == R.id.restart) {
			GameView.time = 60;
			setResult(2);
		} else if (v.getId() == R.id.quit)
			setResult(RESULT_OK);
		else
			setResult(1);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(1);
		finish();
	}
}
