package com.telnotix.hamster.fragment;

import android.content.Intent;
import android.view.View;

class ZxingClickListener implements View.OnClickListener {
	final HomeFragment owner;

	ZxingClickListener(HomeFragment owner) {
		this.owner = owner;
	}

	/** The scanner is a separate app on the device. */
	public void onClick(View v) {
		// With no app handling this action, startActivity throws ActivityNotFoundException.
		owner.startActivity(new Intent("com.google.zxing.client.android.SCAN"));
	}
}
