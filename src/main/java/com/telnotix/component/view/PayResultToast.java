/*
 * A ToastView whose text gets a left drawable, pay_fail when fail is true and pay_ok otherwise;
 * getView is the TextView that ToastView set.
 */
package com.telnotix.component.view;

import android.content.Context;
import android.widget.TextView;
import com.ecmoban.android.babao.R;

// 带成功或失败标记（失败传 true）
public class PayResultToast extends ToastView {

	public PayResultToast(Context context, String text, boolean fail) {
		super(context, text);
		((TextView) getView()).setCompoundDrawablesWithIntrinsicBounds(fail ? R.drawable.pay_fail : R.drawable.pay_ok, 0, 0, 0);
	}
}
