/*
 * Abstract list adapter built on the view-holder pattern. For a new row, getView asks the subclass
 * for a view with createView and a holder with createHolder, and stores the holder as the row's
 * tag; for a reused row it reads the tag back. Before every bind it writes the current position
 * into the holder, then hands the row and holder to bindView. The item list is public, so callers
 * may swap or mutate it and then call refresh.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseHolderAdapter extends BaseAdapter {
    protected static final int TYPE_FIRST = 0;
    protected static final int TYPE_SECOND = 1;
    protected static final int TYPE_THIRD = 2;
    protected Context context;
    protected LayoutInflater inflater = null;
    public ArrayList items = new ArrayList();

    public BaseHolderAdapter(Context context, ArrayList items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    protected abstract View bindView(int position, View view, ViewGroup parent, BaseHolderAdapter.PositionViewHolder holder);

    protected View createItemView(int position, View view, ViewGroup parent) {
        return null;
    }

    public abstract View createView();

    protected abstract PositionViewHolder createHolder(View view);

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return position >= 0 && position < this.getCount() ? items.get(position) : null;
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PositionViewHolder holder = null;
        if(convertView == null) {
            convertView = this.createView();
            holder = this.createHolder(convertView);
            // A subclass may return null here; the row is then left untagged, and bindView
            // receives a null holder for it, now and on reuse.
            if(holder != null) {
                convertView.setTag(holder);
            }
        } else {
            holder = (PositionViewHolder)convertView.getTag();
        }

        if(holder != null) {
            holder.position = position;
        }

        this.bindView(position, convertView, parent, holder);

        return convertView;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    /**
     * The argument is ignored; the list is simply told its data is invalid.
     */
    public void refresh(int paramInt) {
        notifyDataSetInvalidated();
    }

    public class PositionViewHolder {
        public int position;
    }
}
