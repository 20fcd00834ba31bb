package com.welritia.popgemdeluxe;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import billing.Billing;

/**
 * A shop screen: one pack, bought through the app store's billing. Paid, the pack is credited and
 * the screen closes; unpaid, nothing is credited. With the extra "Layout" 2 it also says that the
 * player has too few.
 */
public abstract class Purchase extends Activity implements View.OnClickListener {

	String product, pack, shortOf;
	TextView status;

	Purchase(String product, String pack, String shortOf) {
		this.product = product;
		this.pack = pack;
		this.shortOf = shortOf;
	}

	/** Adds the pack to the player's store. */
	abstract void credit();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase);
		((TextView) findViewById(R.id.pack)).setText("Buy " + pack);
		if (getIntent().getIntExtra("Layout", 0) == 2) {
			TextView shortOfText = (TextView) findViewById(R.id.short_of);
			shortOfText.setText(shortOf);
			shortOfText.setVisibility(View.VISIBLE);
		}
		status = (TextView) findViewById(R.id.status);
		findViewById(R.id.buy).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Music_Manager.button();
		if (v.getId() != R.id.buy)
			finish();
		else if (Billing.purchase(product)) {
			credit();
			finish();
		} else
			status.setText("The purchase did not go through.");
	}
}
