/*
 * Handles the replies to both address requests for AddressManage2Activity. On failure it toasts
 * error_desc and leaves the screen open. Because keys carry their query, the load is told apart by
 * prefix.
 */
package com.telnotix.hamster.activity;

import com.ecmoban.android.babao.R;
import com.telnotix.component.view.ToastView;
import com.telnotix.hamster.model.Address;
import com.telnotix.hamster.model.DataListener;
import org.json.JSONException;
import org.json.JSONObject;

// address/info fills the fields; address/update toasts and finishes
class AddressDataListener implements DataListener {
	final AddressManage2Activity owner;

	AddressDataListener(AddressManage2Activity owner) {
		this.owner = owner;
	}

	public void onMessageResponse(String key, JSONObject params) throws JSONException {
		// A network failure also lands here, since ApiReply then supplies succeed 0 with the
		// remote_call_failed text.
		if (params.getInt("succeed") != 1) {
			new ToastView(owner, params.getString("error_desc")).show();
		} else if (key.startsWith("address/info")) {
			Address a = Address.fromJson(params.getJSONObject("data"));
			owner.consignee.setText(a.getConsignee());
			owner.mobile.setText(a.getMobile());
			owner.address.setText(a.getAddress());
		} else {
			new ToastView(owner, owner.getString(R.string.address_saved)).show();
			owner.finish();
		}
	}
}
