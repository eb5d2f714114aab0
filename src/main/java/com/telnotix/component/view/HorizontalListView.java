/*
 * A LinearLayout fixed to horizontal orientation at construction, laying its children side by
 * side.
 */
package com.telnotix.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HorizontalListView extends LinearLayout {
	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}
}
