/*
 * Shows, in a grid, goods passed in the datalist extra as a serialized ArrayList; this screen
 * makes no request.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.widget.GridView;
import com.ecmoban.android.babao.R;
import com.telnotix.hamster.adapter.GoodsGridAdapter;
import com.telnotix.hamster.model.GOODS_LIST;
import java.util.ArrayList;

public class ShopGoodsActivity extends BaseActivity {

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_goods);
		GoodsGridAdapter adapter = new GoodsGridAdapter(this);
		// The extra must be an ArrayList of GOODS_LIST; the cast is unchecked, hence the
		// suppressed warning.
		adapter.setData((ArrayList<GOODS_LIST>) getIntent().getSerializableExtra("datalist"));
		((GridView) findViewById(R.id.shop_goods_grid)).setAdapter(adapter);
	}
}
