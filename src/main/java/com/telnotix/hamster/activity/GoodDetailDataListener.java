/*
 * Fills the detail screen from the goods/detail reply: the image, name and price come from the
 * data object parsed as GOODS_LIST, then a comment list is parsed from data.comments. The views
 * are looked up on the owner each time rather than kept.
 */
package com.telnotix.hamster.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.ecmoban.android.babao.R;
import com.telnotix.component.view.ToastView;
import com.telnotix.hamster.adapter.GoodCommentAdapter;
import com.telnotix.hamster.model.Comment;
import com.telnotix.hamster.model.DataListener;
import com.telnotix.hamster.model.GOODS_LIST;
import com.telnotix.util.ImageLoaderHelper;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GoodDetailDataListener implements DataListener {
	final GoodDetailActivity owner;

	GoodDetailDataListener(GoodDetailActivity owner) {
		this.owner = owner;
	}

	public void onMessageResponse(String key, JSONObject params) throws JSONException {
		// Any succeed value other than 1 only shows error_desc, and the views keep their layout
		// defaults.
		if (params.getInt("succeed") != 1) {
			new ToastView(owner, params.getString("error_desc")).show();
			return;
		}
		JSONObject data = params.getJSONObject("data");
		GOODS_LIST good = GOODS_LIST.fromJson(data);
		// Uses the small image size, where the grid cells use the thumb.
		ImageLoaderHelper.getInstance(owner).displayImage((ImageView) owner.findViewById(R.id.good_image), good.getImg().getSmall());
		((TextView) owner.findViewById(R.id.good_name)).setText(good.getGoods_name());
		((TextView) owner.findViewById(R.id.good_price)).setText(good.getGoods_price());
		// Comments keep the array's order; an empty array gives an empty list, and a missing
		// "comments" key throws JSONException out of this method.
		ArrayList<Comment> comments = new ArrayList<Comment>();
		JSONArray array = data.getJSONArray("comments");
		for (int i = 0; i < array.length(); i++) comments.add(Comment.fromJson(array.getJSONObject(i)));
		// made only now: GoodCommentAdapter counts its rows when made
		((ListView) owner.findViewById(R.id.good_comments)).setAdapter(new GoodCommentAdapter(owner, comments));
	}
}
