/*
 * Screen where the user types feedback; the send listener reads contentText and posts it, and the
 * reply listener closes the screen on success.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.widget.EditText;
import com.ecmoban.android.babao.R;

public class FeedbackActivity extends BaseActivity {
	EditText contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		contentText = (EditText) findViewById(R.id.feedback_content);
		findViewById(R.id.feedback_send).setOnClickListener(new FeedbackSendListener(this));
	}
}
