/*
 * Posts a message whose arg1 is the tapped row's position to the adapter's handler; the message's
 * what stays 0.
 */
package com.telnotix.hamster.adapter;

import android.os.Message;
import android.view.View;

class PayTypeClickListener implements View.OnClickListener {
	final PayTypeAdapter owner;
	final int position;

	PayTypeClickListener(PayTypeAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View view) {
		Message message = new Message();
		message.arg1 = position;
		owner.handler.sendMessage(message);
	}
}
