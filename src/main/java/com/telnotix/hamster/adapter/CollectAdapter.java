/*
 * Shows saved goods from a list of string maps, each holding a JSON "content" string and a "flag"
 * of "true" or "false" for selection. getView parses the content into a CollectItem, binds name,
 * price and small image, and sets dividers and backgrounds. mode 1 hides the check column and mode
 * 2 shows it. While the column shows, a tap on the check area goes to CollectCheckClickListener,
 * which toggles the flag and reports through handler, and the detail listener on the right side
 * opens nothing.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.component.view.AutoReturnView;
import com.telnotix.component.webimageview.WebImageView;
import com.telnotix.hamster.model.CollectItem;
import com.telnotix.util.ImageLoaderHelper;
import com.ecmoban.android.babao.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectAdapter extends BaseAdapter {

    Context context;
    /**
     * Index of the last row, fixed at construction from items.size() - 1. It is -1 for an empty
     * list and is not recomputed when items grows or shrinks.
     */
    int lastIndex;
    /**
     * Scratch field holding the item parsed by the latest getView call.
     */
    CollectItem item;
    /**
     * Public and assigned from outside; the check listener calls handleMessage on it directly.
     */
    public Handler handler;
    public ArrayList<HashMap<String, String>> items;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    public int mode;

    public CollectAdapter(Context context,
                          ArrayList<HashMap<String, String>> items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        this.lastIndex = items.size() - 1;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // If the content is not valid JSON, the exception is only printed and item keeps the value
        // from the previous call, which is null on the very first.
        try {
            item = CollectItem.parse(new JSONObject(items.get(position).get(
                    "content")));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        CollectViewHolder holder;

        if (convertView == null) {
            holder = new CollectViewHolder();
            convertView = inflater.inflate(R.layout.collect_item, null);
            holder.image = (WebImageView) convertView
                    .findViewById(R.id.collect_img);
            holder.nameView = (AutoReturnView) convertView
                    .findViewById(R.id.collect_goodname);
            holder.priceView = (TextView) convertView
                    .findViewById(R.id.collect_goodprice);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.collect_item_del);
            holder.itemLayout = (LinearLayout) convertView
                    .findViewById(R.id.collect_item);
            holder.topLine = convertView
                    .findViewById(R.id.collect_top_line);
            holder.bottomLine = convertView
                    .findViewById(R.id.collect_buttom_line);
            holder.shortLine = convertView
                    .findViewById(R.id.collect_short_line);
            holder.checkLayout = (LinearLayout) convertView
                    .findViewById(R.id.collect_check_item);
            holder.rightLayout = (LinearLayout) convertView
                    .findViewById(R.id.collect_rightitem);

            convertView.setTag(holder);
        } else {
            holder = (CollectViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        // Every row except lastIndex gets the short inner divider, and the last row gets the full
        // bottom line instead. With three items lastIndex is 2, so rows 0 and 1 show the short
        // line and row 2 the bottom line.
        if (position != lastIndex) {
            holder.shortLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.shortLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        }
        // Any mode other than 1 or 2 leaves the check column as the reused row last had it.
        if (mode == 1) {
            holder.checkLayout.setVisibility(View.GONE);
            holder.itemLayout.setBackgroundResource(R.drawable.new_nothing_bg);
        } else if (mode == 2) {
            holder.checkLayout.setVisibility(View.VISIBLE);

        }
        // New listeners are attached on every bind so they carry this row's position and holder
        // even when the view is recycled.
        holder.rightLayout
                .setOnClickListener(new CollectDetailClickListener(this, position, holder));

        holder.checkLayout
                .setOnClickListener(new CollectCheckClickListener(this, holder, position));

        holder.checkBox.setChecked(items.get(position).get("flag")
                .equals("true"));
        // In select mode, both backgrounds mark whether the row's flag is "true". Otherwise the
        // right side gets the selecter_newitem_press drawable.
        if (holder.checkLayout.getVisibility() == View.VISIBLE) {
            if (!items.get(position).get("flag").equals("true")) {
                holder.itemLayout
                        .setBackgroundResource(R.drawable.new_nothing_bg);
                holder.rightLayout
                        .setBackgroundResource(R.drawable.new_nothing_bg);
            } else {
                holder.itemLayout
                        .setBackgroundResource(R.drawable.new_good_distance);
                holder.rightLayout
                        .setBackgroundResource(R.drawable.new_good_distance);
            }
        } else {
            holder.rightLayout
                    .setBackgroundResource(R.drawable.selecter_newitem_press);
        }
        holder.nameView.setContent(item.getName());
        holder.priceView.setText(item.getPrice());
        ImageLoaderHelper.getInstance(context).displayImage(
                holder.image, item.getImg().getSmall());


        return convertView;
    }

    /**
     * Returns true as soon as any map in the session manager's collectItems has flag "true", and
     * false for an empty list. It reads that list, not this adapter's items.
     */
    final boolean hasCheckedItems() {
        boolean flag = false;
        for (int i = 0; i < UserSessionManager.getInstance().collectItems
                .size(); i++) {
            String f = UserSessionManager.getInstance().collectItems.get(i).get("flag");
            if (f.equals("true")) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    class CollectViewHolder {
        LinearLayout checkLayout;
        LinearLayout rightLayout;
        LinearLayout itemLayout;
        WebImageView image;
        CheckBox checkBox;
        AutoReturnView nameView;
        TextView priceView;
        View topLine;
        View bottomLine;
        View shortLine;

    }
}
