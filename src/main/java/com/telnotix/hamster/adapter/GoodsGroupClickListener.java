/*
 * Opens ShopGoodsActivity with the adapter's complete goods list, not only the three shown, as the
 * "datalist" extra, then plays the slide-in transition. The adapter's context must be an Activity
 * for that cast.
 */
package com.telnotix.hamster.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.telnotix.hamster.activity.ShopGoodsActivity;
import com.ecmoban.android.babao.R;

class GoodsGroupClickListener implements View.OnClickListener {
    final GoodsGroupAdapter goodsAdapter;

    GoodsGroupClickListener(GoodsGroupAdapter goodsAdapter) {
        this.goodsAdapter = goodsAdapter;
    }

    public void onClick(View view) {
        Intent intent = new Intent(goodsAdapter.context, ShopGoodsActivity.class);
        intent.putExtra("datalist", goodsAdapter.goodsList);
        goodsAdapter.context.startActivity(intent);
        ((Activity) goodsAdapter.context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
