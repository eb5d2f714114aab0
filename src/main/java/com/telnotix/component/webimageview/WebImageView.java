/*
 * An ImageView subclass with only the inflation constructor; it adds no behaviour of its own.
 */
package com.telnotix.component.webimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class WebImageView extends ImageView {
	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
