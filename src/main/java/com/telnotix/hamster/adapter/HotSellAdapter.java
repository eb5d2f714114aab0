package com.telnotix.hamster.adapter;

import android.content.Context;

/** The home screen's hot goods grid. */
public class HotSellAdapter extends GoodsGridAdapter {
	public HotSellAdapter(Context context) {
		// Behaves as GoodsGridAdapter; callers still supply rows through setData.
		super(context);
	}
}
