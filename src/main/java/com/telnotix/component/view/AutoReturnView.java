/*
 * A TextView whose setContent only sets the given text unchanged.
 */
package com.telnotix.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoReturnView extends TextView {

	public AutoReturnView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContent(String content) {
		setText(content);
	}
}
