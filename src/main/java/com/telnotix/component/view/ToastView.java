/*
 * A Toast whose view is the TextView inflated from toast_view, holding the given text and centred
 * on screen.
 */
package com.telnotix.component.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;
import com.ecmoban.android.babao.R;

public class ToastView extends Toast {

	public ToastView(Context context, String text) {
		super(context);
		// Inflated with no parent, so the layout's root must itself be a TextView or the cast
		// fails.
		TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.toast_view, null);
		view.setText(text);
		setView(view);
		setGravity(Gravity.CENTER, 0, 0);
	}
}
