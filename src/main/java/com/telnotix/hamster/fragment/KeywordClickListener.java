/*
 * Searches goods by a keyword button's own label: that label becomes both the filter's keywords
 * and the title of the list screen.
 */
package com.telnotix.hamster.fragment;

import android.view.View;
import android.widget.Button;
import com.telnotix.hamster.activity.GoodsListActivity;
import com.telnotix.hamster.model.GoodsFilter;

class KeywordClickListener implements View.OnClickListener {
	final SearchFragment owner;

	KeywordClickListener(SearchFragment owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		String keyword = ((Button) v).getText().toString();
		GoodsFilter filter = new GoodsFilter();
		filter.setKeywords(keyword);
		GoodsListActivity.open(owner.getActivity(), filter, keyword);
	}
}
