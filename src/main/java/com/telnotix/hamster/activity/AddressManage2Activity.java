/*
 * Edits one address. On create it loads the address named by the address_id extra under the stored
 * uid, and AddressDataListener fills the three fields. The save button sends the fields back with
 * the same identifying query.
 */
package com.telnotix.hamster.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import com.ecmoban.android.babao.R;
import com.telnotix.component.network.ApiRequest;

public class AddressManage2Activity extends BaseActivity {
	EditText consignee;
	EditText mobile;
	EditText address;
	/**
	 * Built once in onCreate and reused by AddressSaveListener, so a save targets the same uid and
	 * address that were loaded.
	 */
	String query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_manage2);
		consignee = (EditText) findViewById(R.id.address_consignee);
		mobile = (EditText) findViewById(R.id.address_mobile);
		address = (EditText) findViewById(R.id.address_text);
		findViewById(R.id.address_save).setOnClickListener(new AddressSaveListener(this));
		query = "?uid=" + Uri.encode(getSharedPreferences("userInfo", MODE_PRIVATE).getString("uid", ""))
				+ "&address_id=" + Uri.encode(getIntent().getStringExtra("address_id"));
		ApiRequest.get(this, "address/info" + query, new AddressDataListener(this));
	}
}
