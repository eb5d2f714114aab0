/*
 * Shows the static help layout; it loads nothing and sets no listeners.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import com.ecmoban.android.babao.R;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
