/*
 * Binds address rows: consignee, mobile and address text, plus an edit control and a whole-row
 * click, with each listener given the row position.
 */
package com.telnotix.hamster.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.ecmoban.android.babao.R;
import com.telnotix.hamster.model.Address;
import java.util.ArrayList;

public class AddressAdapter extends LogBaseAdapter {
	public Handler handler;

	public AddressAdapter(Context context, ArrayList<Address> items) {
		super(context, items);
	}

	/**
	 * Rows are inflated without a parent.
	 */
	public View createView() {
		return inflater.inflate(R.layout.address_item, null);
	}

	/**
	 * The holder keeps no view references, so bindView looks each view up again on every bind.
	 */
	protected LoggingViewHolder createHolder(View view) {
		return new LoggingViewHolder();
	}

	protected View bindView(int position, View view, ViewGroup parent, LoggingViewHolder holder) {
		Address a = (Address) items.get(position);
		((TextView) view.findViewById(R.id.address_consignee)).setText(a.getConsignee());
		((TextView) view.findViewById(R.id.address_mobile)).setText(a.getMobile());
		((TextView) view.findViewById(R.id.address_text)).setText(a.getAddress());
		// New listeners on each bind replace those of a recycled row, so a reused view reports its
		// current position.
		view.findViewById(R.id.address_edit).setOnClickListener(new AddressEditClickListener(this, position));
		view.setOnClickListener(new AddressMessageClickListener(this, position));
		return view;
	}
}
