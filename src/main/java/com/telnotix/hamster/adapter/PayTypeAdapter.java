/*
 * Lists pay types as one-line text rows from the platform layout; a tap on a row sends its
 * position through handler via PayTypeClickListener.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.hamster.model.PayType;

import java.util.ArrayList;

public class PayTypeAdapter extends BaseAdapter {
	final Context context;
	public ArrayList<PayType> payTypes;
	/**
	 * Must be set before any row is tapped, because the click listener posts to it.
	 */
	public Handler handler;

	public PayTypeAdapter(Context context, ArrayList<PayType> payTypes) {
		this.context = context;
		this.payTypes = payTypes;
	}

	public int getCount() {
		return payTypes.size();
	}

	public Object getItem(int position) {
		return payTypes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is reused only as the TextView that simple_list_item_1 inflates.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(payTypes.get(position).getPayName());
		// Rebound on each call so a recycled row sends its new position.
		row.setOnClickListener(new PayTypeClickListener(this, position));
		return row;
	}
}
