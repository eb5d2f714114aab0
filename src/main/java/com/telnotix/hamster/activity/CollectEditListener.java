package com.telnotix.hamster.activity;

import android.view.View;

class CollectEditListener implements View.OnClickListener {
	final CollectActivity owner;

	CollectEditListener(CollectActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.adapter == null) return; // list not loaded yet
		owner.adapter.mode = 3 - owner.adapter.mode;
		owner.adapter.notifyDataSetChanged();
	}
}
