/*
 * Adapts a list of GOODS_LIST to grid cells that show a thumbnail, name and price. The list is
 * handed in by setData after construction and must be set before the grid asks for a count.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ecmoban.android.babao.R;
import com.telnotix.hamster.model.GOODS_LIST;
import com.telnotix.util.ImageLoaderHelper;

import java.util.ArrayList;

/** Grid cells of goods: picture, name, price. */
public class GoodsGridAdapter extends BaseAdapter {
	final Context context;
	/**
	 * Null until setData; getCount dereferences it.
	 */
	ArrayList<GOODS_LIST> goods;

	public GoodsGridAdapter(Context context) {
		this.context = context;
	}

	/** Keeps the list itself, so later changes to it show on notifyDataSetChanged. */
	public void setData(ArrayList<GOODS_LIST> goods) {
		this.goods = goods;
	}

	public int getCount() {
		return goods.size();
	}

	public GOODS_LIST getItem(int position) {
		return goods.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions, so they shift when the list changes.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// A recycled cell is reused as is; every bind sets all three views, so no old values
		// remain.
		if (view == null) {
			// Inflated against parent with attachToRoot false, so the layout params apply while
			// the grid adds the cell itself.
			view = LayoutInflater.from(context).inflate(R.layout.home_goods_item, parent, false);
		}
		GOODS_LIST good = goods.get(position);
		ImageLoaderHelper.getInstance(context).displayImage((ImageView) view.findViewById(R.id.goods_item_image), good.getImg().getThumb());
		((TextView) view.findViewById(R.id.goods_item_name)).setText(good.getGoods_name());
		((TextView) view.findViewById(R.id.goods_item_price)).setText(good.getGoods_price());
		return view;
	}
}
