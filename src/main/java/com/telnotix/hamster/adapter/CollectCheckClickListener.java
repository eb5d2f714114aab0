/*
 * Toggles the check box and the row's "flag" entry together. It then tells the adapter's handler,
 * in arg1, whether hasCheckedItems finds any flagged item (1) or none (0), and redraws the list.
 */
package com.telnotix.hamster.adapter;

import android.os.Message;
import android.view.View;

import com.telnotix.util.LogUtil;

class CollectCheckClickListener implements View.OnClickListener{
    final CollectAdapter adapter;
    final CollectAdapter.CollectViewHolder holder;
    final int position;

    CollectCheckClickListener(CollectAdapter collectAdapter, CollectAdapter.CollectViewHolder collectViewHolder, int position) {
        this.adapter = collectAdapter;
        this.holder = collectViewHolder;
        this.position = position;
    }

    public void onClick(View v) {
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setChecked(false);
            adapter.items.get(this.position).put("flag", "false");
        } else {
            holder.checkBox.setChecked(true);
            adapter.items.get(this.position).put("flag", "true");
        }
        if (adapter.hasCheckedItems()) {
            Message message = new Message();
            message.arg1 = 1;
            // handleMessage runs synchronously on this thread rather than going through the
            // message queue.
            adapter.handler.handleMessage(message);
        } else {
            Message message = new Message();
            message.arg1 = 0;
            adapter.handler.handleMessage(message);
        }
        // Rebinding applies the new flag to the row backgrounds set in getView.
        adapter.notifyDataSetChanged();
        LogUtil.log("====是否选中===" + adapter.items.get(this.position).get("flag").equals("true"));
    }
}
