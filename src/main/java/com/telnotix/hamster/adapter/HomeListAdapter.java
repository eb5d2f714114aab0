/*
 * Reads categories live from the home data manager's categoryGoodsList, so calling
 * notifyDataSetChanged after the manager refills it shows the new rows. Each row shows a category
 * name over a grid of its goods.
 */
package com.telnotix.hamster.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ecmoban.android.babao.R;
import com.telnotix.component.manager.HomeDataManager;
import com.telnotix.hamster.model.Category;

/** A row per top category: its name and a grid of its goods. */
public class HomeListAdapter extends BaseAdapter {
	final Activity activity;
	final HomeDataManager dataManager;

	public HomeListAdapter(Activity activity, HomeDataManager dataManager) {
		this.activity = activity;
		this.dataManager = dataManager;
	}

	public int getCount() {
		return dataManager.categoryGoodsList.size();
	}

	public Category getItem(int position) {
		return dataManager.categoryGoodsList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.home_list_item, parent, false);
		}
		Category category = getItem(position);
		((TextView) view.findViewById(R.id.home_item_name)).setText(category.getName());
		// A new inner grid adapter is made on each bind, even for a recycled row, so the grid
		// always shows this row's own category goods.
		GoodsGridAdapter adapter = new GoodsGridAdapter(activity);
		adapter.setData(category.getGoods());
		((GridView) view.findViewById(R.id.home_item_grid)).setAdapter(adapter);
		return view;
	}
}
