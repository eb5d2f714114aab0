/*
 * Hides the soft keyboard once the user starts dragging the category list.
 */
package com.telnotix.hamster.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class CategoryScrollListener implements AbsListView.OnScrollListener {
	final SearchFragment owner;

	CategoryScrollListener(SearchFragment owner) {
		this.owner = owner;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only a finger drag counts; the fling and idle states leave the keyboard as it is.
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			((InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
