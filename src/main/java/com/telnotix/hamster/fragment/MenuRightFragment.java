/*
 * Shows the right-hand menu layout and attaches click listeners, each holding this fragment, to
 * its back and search icons.
 */
package com.telnotix.hamster.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ecmoban.android.babao.R;

public class MenuRightFragment extends Fragment {

	ImageView backButton;
	ImageView searchButton;
	ImageView spareIcon;

	boolean spareFlag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the container only supplies layout parameters and
		// the framework adds the view.
		View layout = inflater.inflate(R.layout.menu_layout_right, container, false);
		backButton = (ImageView)layout.findViewById(R.id.backmain);
		searchButton = (ImageView)layout.findViewById(R.id.tosearch);

		backButton.setOnClickListener(new BackMainClickListener(this));

		searchButton.setOnClickListener(new ToSearchClickListener(this));

		return layout;
	}

}
