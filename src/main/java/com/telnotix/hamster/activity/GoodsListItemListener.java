/*
 * Opens the detail of the tapped grid cell, passing its goods id as the good_id extra that
 * GoodDetailActivity reads.
 */
package com.telnotix.hamster.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.ecmoban.android.babao.R;

class GoodsListItemListener implements AdapterView.OnItemClickListener {
	final GoodsListActivity owner;

	GoodsListItemListener(GoodsListActivity owner) {
		this.owner = owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner, GoodDetailActivity.class);
		// position indexes the adapter's list, which is the same list the activity fills.
		intent.putExtra("good_id", owner.adapter.getItem(position).getGoods_id());
		owner.startActivity(intent);
		owner.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
