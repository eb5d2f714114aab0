/*
 * Keeps at most one category group open: expanding a group collapses every other group.
 */
package com.telnotix.hamster.fragment;

import android.widget.ExpandableListView;

class CategoryExpandListener implements ExpandableListView.OnGroupExpandListener {
	final SearchFragment owner;

	CategoryExpandListener(SearchFragment owner) {
		this.owner = owner;
	}

	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < owner.categoryAdapter.getGroupCount(); i++) {
			if (i != groupPosition) owner.parentList.collapseGroup(i);
		}
	}
}
