/*
 * Handles a tap on an address row by sending the owning adapter's handler a message with what set
 * to 1 and the chosen address id in arg1.
 */
package com.telnotix.hamster.adapter;

import android.os.Message;
import android.view.View;

import com.telnotix.hamster.model.Address;

class AddressMessageClickListener implements View.OnClickListener {
    final int position;
    final AddressAdapter owner;

    AddressMessageClickListener(AddressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        Message message = new Message();
        message.what = 1;
        message.arg1 = ((Address) owner.items.get(this.position)).getId();
        owner.handler.sendMessage(message);
    }
}
