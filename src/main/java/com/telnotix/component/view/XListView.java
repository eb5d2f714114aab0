/*
 * Touch moves resize a header row placed above the list. Releasing past headerHeight sets
 * refreshing and calls onRefresh(index), and the header stays open until the caller runs
 * stopRefresh. The footer is present only after setPullLoadEnable(true); a tap on it calls
 * onLoadMore(index). The index from setXListViewListener lets one listener serve several lists.
 */
package com.telnotix.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/** List with a pull-down refresh header (showing the last refresh time) and a tap-to-load footer. */
public class XListView extends ListView {
	public interface PullListener {
		void onRefresh(int index);

		void onLoadMore(int index);
	}

	PullListener listener;
	int index;
	private final TextView header;
	private final TextView footer;
	/**
	 * Sixty dp in pixels (90 at density 1.5); it is both the release threshold and the height kept
	 * while refreshing.
	 */
	private final int headerHeight;
	private boolean refreshEnabled = true;
	private boolean refreshing;
	/**
	 * -1 means no start position has been recorded since the last release.
	 */
	private float lastY = -1;
	private String time = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER | Gravity.BOTTOM);
		// a list row of height 0 would wrap its content: the header's height is set inside a holder
		LinearLayout holder = new LinearLayout(context);
		holder.addView(header, LayoutParams.MATCH_PARENT, 0);
		addHeaderView(holder, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		// A quarter of the header height above and below, for example 90 / 4 = 22 pixels each.
		footer.setPadding(0, headerHeight / 4, 0, headerHeight / 4);
		footer.setText("查看更多");
		footer.setOnClickListener(new XListViewFooterClickListener(this));
	}

	public void setXListViewListener(PullListener listener, int index) {
		this.listener = listener;
		this.index = index;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		// Removing first keeps repeated enabling from adding the footer twice.
		removeFooterView(footer);
		if (enable) addFooterView(footer);
	}

	public void setRefreshTime() {
		time = new SimpleDateFormat("MM-dd HH:mm").format(new Date());
		// Keeps the header's current height and only refreshes its text.
		showHeader(header.getLayoutParams().height, "下拉刷新");
	}

	public void stopRefresh() {
		// The time updates only when a refresh was running; the header collapses in either case.
		if (refreshing) {
			refreshing = false;
			setRefreshTime();
		}
		showHeader(0, "下拉刷新");
	}

	private void showHeader(int height, String hint) {
		header.setText(hint + "\n上次更新：" + time);
		// Clamps negative heights, as an upward drag can produce, to zero.
		header.getLayoutParams().height = Math.max(height, 0);
		header.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		// The first event after a release, or any ACTION_DOWN, records its y, so the next move
		// adds nothing.
		if (lastY == -1 || ev.getAction() == MotionEvent.ACTION_DOWN) lastY = y;
		int height = header.getLayoutParams().height;
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// follows a downward drag from the top, at about half speed
			if (refreshEnabled && !refreshing && getFirstVisiblePosition() == 0 && (height > 0 || y > lastY)) {
				// For example, a 90 pixel drag adds 50, so at density 1.5 reaching the 90 pixel
				// threshold takes about 162 pixels of drag.
				height += (int) ((y - lastY) / 1.8f);
				showHeader(height, height > headerHeight ? "松开刷新" : "下拉刷新");
				// Keeps the list at its top, so the growing header row stays in view.
				setSelection(0);
			}
			lastY = y;
		} else if (ev.getAction() != MotionEvent.ACTION_DOWN) {
			// released: past the header's height it refreshes, else the header goes back
			lastY = -1;
			if (!refreshing && height > headerHeight) {
				refreshing = true;
				showHeader(headerHeight, "正在刷新…");
				if (listener != null) listener.onRefresh(index);
			} else if (!refreshing) {
				showHeader(0, "下拉刷新");
			}
		}
		// The list still gets every event, so normal scrolling and clicks go on.
		return super.onTouchEvent(ev);
	}
}
