/*
 * Requests one good's detail by the good_id extra, or 0 if the extra is absent, and leaves filling
 * the layout to GoodDetailDataListener.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import com.ecmoban.android.babao.R;
import com.telnotix.component.network.ApiRequest;

public class GoodDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_detail);
		ApiRequest.get(this, "goods/detail?goods_id=" + getIntent().getIntExtra("good_id", 0), new GoodDetailDataListener(this));
	}
}
