/*
 * Lists goods that match a filter in a grid. open packs the filter as a JSON string and the title
 * into the intent. onCreate shows the title, binds an adapter to the goods field and requests
 * goods/list with that filter; the data listener then appends to goods and refreshes the grid, and
 * a tap opens that good's detail.
 */
package com.telnotix.hamster.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;
import com.ecmoban.android.babao.R;
import com.telnotix.component.network.ApiRequest;
import com.telnotix.hamster.adapter.GoodsGridAdapter;
import com.telnotix.hamster.model.GOODS_LIST;
import com.telnotix.hamster.model.GoodsFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import org.json.JSONException;

public class GoodsListActivity extends BaseActivity {
	/**
	 * Shared with the adapter through setData, so appending here and notifying shows the new rows
	 * without a new adapter.
	 */
	final ArrayList<GOODS_LIST> goods = new ArrayList<GOODS_LIST>();
	GoodsGridAdapter adapter;

	/** Opens this screen as SearchFragment.onGroupClick does. */
	public static void open(Activity from, GoodsFilter filter, String title) {
		try {
			Intent intent = new Intent(from, GoodsListActivity.class);
			intent.putExtra("filter", filter.toJson().toString());
			intent.putExtra("search_content", title);
			from.startActivity(intent);
			// Slides the new screen in from the right.
			from.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);
		((TextView) findViewById(R.id.goods_list_title)).setText(getIntent().getStringExtra("search_content"));
		adapter = new GoodsGridAdapter(this);
		adapter.setData(goods);
		GridView grid = (GridView) findViewById(R.id.goods_grid);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new GoodsListItemListener(this));
		try {
			// The filter JSON is URL-encoded as UTF-8 so braces and quotes survive in the query;
			// Java always supports UTF-8, so the catch is not reached.
			ApiRequest.get(this, "goods/list?filter=" + URLEncoder.encode(getIntent().getStringExtra("filter"), "UTF-8"),
					new GoodsListDataListener(this));
		} catch (UnsupportedEncodingException e) {
		}
	}
}
