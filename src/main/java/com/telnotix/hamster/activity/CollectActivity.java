/*
 * Shows the user's collected goods in a list with edit and delete controls. onCreate asks the
 * session manager for user info with handler as the reply target, and CollectHandler then calls
 * showList, which builds a fresh adapter over session.collectItems. The edit listener flips the
 * adapter's mode, the delete listener sends the checked ids, and the delete reply asks for user
 * info again, which rebuilds the list.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import com.ecmoban.android.babao.R;
import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.hamster.adapter.CollectAdapter;

public class CollectActivity extends BaseActivity {
	ListView listView;
	View deleteButton;
	CollectAdapter adapter;
	UserSessionManager session;
	final Handler handler = new CollectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect);
		listView = (ListView) findViewById(R.id.collect_list);
		deleteButton = findViewById(R.id.collect_delete);
		deleteButton.setOnClickListener(new CollectDeleteListener(this));
		findViewById(R.id.collect_edit).setOnClickListener(new CollectEditListener(this));
		session = UserSessionManager.getInstance();
		// getInstance can return null, in which case a session is made from this activity.
		if (session == null) session = new UserSessionManager(this);
		session.requestUserInfo(handler); // the list shows when its reply arrives
	}

	// CollectAdapter fixes its last row when made: a new one for each loaded list
	void showList() {
		adapter = new CollectAdapter(this, session.collectItems, 1);
		adapter.handler = handler;
		listView.setAdapter(adapter);
		// Delete starts hidden for each new list; the handler shows it again when the adapter
		// reports a checked row.
		deleteButton.setVisibility(View.GONE);
	}
}
