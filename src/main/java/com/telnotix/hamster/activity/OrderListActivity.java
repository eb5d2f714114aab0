/*
 * Requests the user's orders by the stored uid; OrderListDataListener then adds one view per order
 * into orderLayout, which is a plain LinearLayout rather than a list view.
 */
package com.telnotix.hamster.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import com.ecmoban.android.babao.R;
import com.telnotix.component.network.ApiRequest;

public class OrderListActivity extends BaseActivity {
	LinearLayout orderLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list);
		orderLayout = (LinearLayout) findViewById(R.id.order_list);
		ApiRequest.get(this, "order/list?uid=" + Uri.encode(getSharedPreferences("userInfo", MODE_PRIVATE).getString("uid", "")),
				new OrderListDataListener(this));
	}
}
