/*
 * Shows the help text in the shared message layout. Its one button plays the button sound and
 * closes the screen, and back closes it by the Activity default.
 */
package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Says how to play. Closes with its button or back.
 */
public class Help extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message);
		((TextView) findViewById(R.id.message)).setText(R.string.help_text);
		findViewById(R.id.ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.button();
		finish();
	}
}
