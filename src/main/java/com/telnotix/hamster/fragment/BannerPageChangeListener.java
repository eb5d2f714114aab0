/*
 * Keeps the banner dots in step with the endless pager and records the selected banner.
 */
package com.telnotix.hamster.fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment owner;

	BannerPageChangeListener(HomeFragment owner) {
		this.owner = owner;
	}

	public void onPageSelected(int position) {
		// Pages run endlessly, so the page number wraps by the banner count: with 3 banners, page
		// 7 marks dot 1.
		int index = position % owner.homeDataManager.bannerList.size();
		for (int i = 0; i < owner.pointContainer.getChildCount(); i++) {
			// Only the selected dot is enabled.
			owner.pointContainer.getChildAt(i).setEnabled(i == index);
		}
		owner.selectedIndex = index;
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	public void onPageScrollStateChanged(int state) {
	}
}
