/*
 * Handles a tap on a child category. A leaf opens the goods list filtered by its id. Any other
 * child opens another CategoryChildActivity with that child as a JSON extra, sliding in from the
 * right, so each level adds one screen.
 */
package com.telnotix.hamster.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.ecmoban.android.babao.R;
import com.telnotix.hamster.model.Category;
import com.telnotix.hamster.model.GoodsFilter;
import org.json.JSONException;

class CategoryChildItemListener implements AdapterView.OnItemClickListener {
	final CategoryChildActivity owner;

	CategoryChildItemListener(CategoryChildActivity owner) {
		this.owner = owner;
	}

	// as SearchFragment.onChildClick
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes owner.category's children directly.
		Category category = (Category) owner.category.getChildren().get(position);
		// No children means a leaf category.
		if (category.getChildren().size() == 0) {
			GoodsFilter filter = new GoodsFilter();
			filter.setCategoryId(String.valueOf(category.getId()));
			GoodsListActivity.open(owner, filter, category.getName());
			return;
		}
		try {
			Intent intent = new Intent(owner, CategoryChildActivity.class);
			intent.putExtra("category", category.toJson().toString());
			owner.startActivity(intent);
			owner.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
