/*
 * Abstract holder-based adapter. For new views, getView creates a row with createView and a holder
 * with createHolder and stores the holder as the tag; for reused views it reads the tag back. It
 * then sets the holder's position and passes row and holder to bindView. When a reused row carries
 * no holder, it writes a verbose log entry and bindView gets null. The public items list backs
 * getCount and getItem.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class LogBaseAdapter extends BaseAdapter {
    protected static final int TYPE_FIRST = 0;
    protected static final int TYPE_SECOND = 1;
    protected static final int TYPE_THIRD = 2;
    protected Context context;
    protected LayoutInflater inflater = null;
    public ArrayList items = new ArrayList();

    public LogBaseAdapter(Context context, ArrayList items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    protected abstract View bindView(int position, View view, ViewGroup parent, LoggingViewHolder holder);

    protected View createItemView(int position, View view, ViewGroup parent) {
        return null;
    }

    public abstract View createView();

    protected abstract LoggingViewHolder createHolder(View view);

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        // Out-of-range positions, including any position when items is null, return null rather
        // than throwing.
        return position >= 0 && position < this.getCount() ? items.get(position) : null;
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoggingViewHolder holder = null;
        if(convertView == null) {
            convertView = this.createView();
            holder = this.createHolder(convertView);
            if(holder != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (LoggingViewHolder)convertView.getTag();
            if (holder==null){
                Log.v("lottery","error");
            }
        }

        if(holder != null) {
            holder.position = position;
        }

        this.bindView(position, convertView, parent, holder);

        return convertView;
    }

    /**
     * With one view type, any recycled row can be handed to any position.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * The argument is ignored; the list is told its data is invalid and rebuilds its rows.
     */
    public void refresh(int paramInt) {
        notifyDataSetInvalidated();
    }

    public class LoggingViewHolder {
        public int position;
    }
}
