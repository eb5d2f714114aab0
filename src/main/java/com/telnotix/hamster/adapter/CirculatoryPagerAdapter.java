package com.telnotix.hamster.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** Endless paging over the views: page n shows view n % size. */
public class CirculatoryPagerAdapter extends PagerAdapter {
	public ArrayList<View> viewList;

	public CirculatoryPagerAdapter(ArrayList<View> viewList) {
		this.viewList = viewList;
	}

	@Override
	public int getCount() {
		// An empty list gives 0 pages, avoiding % 0. Otherwise MAX_VALUE makes paging effectively
		// endless.
		return viewList.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 3 views, page 7 shows view 7 % 3 = 1.
		View view = viewList.get(position % viewList.size());
		// few views: one may still sit on another page
		if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// object is the view that instantiateItem returned for this page.
		container.removeView((View) object);
	}
}
