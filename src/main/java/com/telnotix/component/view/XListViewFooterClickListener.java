/*
 * Footer click: calls the owner's listener onLoadMore with the owner's index, and does nothing
 * while no listener is set.
 */
package com.telnotix.component.view;

import android.view.View;

class XListViewFooterClickListener implements View.OnClickListener {
	final XListView owner;

	XListViewFooterClickListener(XListView owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.listener != null) owner.listener.onLoadMore(owner.index);
	}
}
