/*
 * Save click: sends address/update with the owner's query and the three field texts, each encoded.
 * A new AddressDataListener takes the reply and on success toasts and finishes.
 */
package com.telnotix.hamster.activity;

import android.net.Uri;
import android.view.View;
import com.telnotix.component.network.ApiRequest;

class AddressSaveListener implements View.OnClickListener {
	final AddressManage2Activity owner;

	AddressSaveListener(AddressManage2Activity owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		ApiRequest.get(owner, "address/update" + owner.query + "&consignee=" + Uri.encode(owner.consignee.getText().toString())
				+ "&mobile=" + Uri.encode(owner.mobile.getText().toString())
				+ "&address=" + Uri.encode(owner.address.getText().toString()), new AddressDataListener(owner));
	}
}
