/*
 * Opens the goods list with a new filter whose fields are left unset, and titles it with the
 * tapped text view's current text.
 */
package com.telnotix.hamster.fragment;

import android.view.View;
import android.widget.TextView;
import com.telnotix.hamster.activity.GoodsListActivity;
import com.telnotix.hamster.model.GoodsFilter;

class SearchInputClickListener implements View.OnClickListener {
	final SearchFragment owner;

	SearchInputClickListener(SearchFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		// an empty filter: all goods
		GoodsListActivity.open(owner.getActivity(), new GoodsFilter(), ((TextView) v).getText().toString());
	}
}
