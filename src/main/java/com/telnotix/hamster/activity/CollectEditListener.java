/*
 * Switches the collect list between its two adapter modes and clears the checks when edit mode
 * ends.
 */
package com.telnotix.hamster.activity;

import android.view.View;
import java.util.HashMap;

class CollectEditListener implements View.OnClickListener {
	final CollectActivity owner;

	CollectEditListener(CollectActivity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.adapter == null) return; // list not loaded yet
		// Mode starts at 1 from showList and flips: 3 - 1 = 2, then 3 - 2 = 1.
		owner.adapter.mode = 3 - owner.adapter.mode;
		if (owner.adapter.mode == 1) { // leaving edit mode: nothing stays checked
			for (HashMap<String, String> m : owner.adapter.items) m.put("flag", "false");
			owner.deleteButton.setVisibility(View.GONE);
		}
		owner.adapter.notifyDataSetChanged();
	}
}
