/*
 * Renders a single list row that stacks up to three goods, each as an order_create_item with
 * image, name, price and quantity. The full list is kept for GoodsGroupClickListener, which opens
 * it in ShopGoodsActivity when the row is tapped. Which image size loads depends on values saved
 * in the userInfo preferences.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.component.webimageview.WebImageView;
import com.telnotix.hamster.model.GOODS_LIST;
import com.ecmoban.android.babao.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GoodsGroupAdapter extends BaseAdapter {
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Context context;
    ArrayList<GOODS_LIST> goodsList;
    /**
     * Holds the first three goods when there are more than three, otherwise the same list object
     * as goodsList.
     */
    private ArrayList<GOODS_LIST> displayGoods;
    private LayoutInflater inflater;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    View itemView;

    public GoodsGroupAdapter(Context context, ArrayList<GOODS_LIST> goodsList) {

        ArrayList<GOODS_LIST> goods = new ArrayList<>();

        // only the first three goods are shown in the group
        if (goodsList.size() > 3) {
            // Five goods give a display list of goods 0, 1 and 2.
            for (int i = 0; i < 3; i++) {
                goods.add(goodsList.get(i));
            }
        } else {
            goods = goodsList;
        }

        this.context = context;
        this.displayGoods = goods;
        this.goodsList = goodsList;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        // The whole group is one row; getItem's return value has no link to the goods.
        return 1;
    }

    public Object getItem(int position) {
        return new Object();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_goods_group, null);
            holder = new GroupViewHolder();
            holder.groupLayout = (LinearLayout) convertView
                    .findViewById(R.id.goods_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
            // A reused row still holds the item views from its last bind, so they are cleared
            // before new ones are added, which avoids duplicates.
            holder.groupLayout.removeAllViews();
        }

        for (int i = 0; i < displayGoods.size(); i++) {
            itemView = LayoutInflater.from(context).inflate(
                    R.layout.order_create_item, null);

            WebImageView image = (WebImageView) itemView
                    .findViewById(R.id.order_body_image);

            TextView body_text = (TextView) itemView
                    .findViewById(R.id.trade_body_text);
            TextView body_total = (TextView) itemView
                    .findViewById(R.id.trade_body_total);
            TextView body_num = (TextView) itemView
                    .findViewById(R.id.trade_body_num);

            // Preferences are read inside the loop, once per goods item.
            prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // imageType "high" loads the thumb image and "low" the small one. Any other value,
            // including the default "mind", falls back to netType, where "wifi" (also the default)
            // means thumb and anything else means small.
            String imageType = prefs.getString("imageType", "mind");
            if (imageType.equals("high")) {
                imageLoader.displayImage(displayGoods.get(i).getImg().getThumb(), image);
            } else if (imageType.equals("low")) {
                imageLoader.displayImage(displayGoods.get(i).getImg().getSmall(), image);
            } else {
                String netType = prefs.getString("netType", "wifi");

                if (netType.equals("wifi")) {
                    imageLoader.displayImage(displayGoods.get(i).getImg().getThumb(), image);
                } else {
                    imageLoader.displayImage(displayGoods.get(i).getImg().getSmall(), image);
                }

            }
            body_text.setText(displayGoods.get(i).getGoods_name());
            body_total.setText(displayGoods.get(i).getGoods_price());
            body_num.setText("X " + displayGoods.get(i).getGoods_number());

            holder.groupLayout.addView(itemView);
        }

        // A new click listener is set on each bind; it reads goodsList, not only the three shown
        // items.
        holder.groupLayout.setOnClickListener(new GoodsGroupClickListener(this));
        // itemView serves only as a loop variable kept in a field, so it is cleared after the
        // loop.
        itemView = null;
        return convertView;
    }

    class GroupViewHolder {
        private LinearLayout groupLayout;
    }
}
