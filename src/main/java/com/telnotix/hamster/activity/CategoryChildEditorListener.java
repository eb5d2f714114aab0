/*
 * Keyboard search action: builds a GoodsFilter with the typed text as keywords and opens
 * GoodsListActivity with that text as its title.
 */
package com.telnotix.hamster.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.telnotix.hamster.model.GoodsFilter;

class CategoryChildEditorListener implements TextView.OnEditorActionListener {
	final CategoryChildActivity owner;

	CategoryChildEditorListener(CategoryChildActivity owner) {
		this.owner = owner;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Other actions return false, so the editor handles them as usual.
		if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
		GoodsFilter filter = new GoodsFilter();
		filter.setKeywords(v.getText().toString());
		GoodsListActivity.open(owner, filter, v.getText().toString());
		return true;
	}
}
