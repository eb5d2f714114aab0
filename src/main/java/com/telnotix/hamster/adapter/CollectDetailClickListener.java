/*
 * Handles a tap on the right side of a saved-goods row by parsing the row's JSON content for the
 * goods id and starting GoodDetailActivity with it under "good_id".
 */
package com.telnotix.hamster.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telnotix.hamster.activity.GoodDetailActivity;
import com.telnotix.hamster.model.CollectItem;
import com.ecmoban.android.babao.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens goods detail only when the check column is not visible. In select
 * mode, taps on the right side do nothing here.
 */
class CollectDetailClickListener implements View.OnClickListener {
    final CollectAdapter adapter;
    final int position;
    final CollectAdapter.CollectViewHolder holder;

    CollectDetailClickListener(CollectAdapter adapter, int position, CollectAdapter.CollectViewHolder holder)
    {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view)
    {
        CollectItem collectItem = null;
        try {
            // Parsing happens on every tap, before the visibility check, so content is read even
            // when nothing is opened; a JSONException is only printed.
            collectItem = CollectItem.parse(new JSONObject(adapter.items.get(position).get("content")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (holder.checkLayout.getVisibility() != View.VISIBLE) {
            Intent intent = new Intent(adapter.context, GoodDetailActivity.class);
            intent.putExtra("good_id", collectItem.getId());
            // adapter.context must be an Activity, since the next line casts it to one to set the
            // slide transition right after the start.
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }

    }
}
