/*
 * Handles a tap on an address row's edit control by opening AddressManage2Activity for the address
 * at the stored position. It passes that address's id as a string extra named "address_id".
 */
package com.telnotix.hamster.adapter;

import android.content.Intent;
import android.view.View;

import com.telnotix.hamster.activity.AddressManage2Activity;
import com.telnotix.hamster.model.Address;

class AddressEditClickListener implements View.OnClickListener {
    final AddressAdapter owner;
    final int position;

    AddressEditClickListener(AddressAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent(owner.context, AddressManage2Activity.class);
        // Concatenating with an empty string makes the extra a String rather than a number.
        intent.putExtra("address_id", "" + ((Address) owner.items.get(position)).getId());
        owner.context.startActivity(intent);
    }
}
