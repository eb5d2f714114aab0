/*
 * Robolectric tests for the collection, order, feedback, help, address and comment screens, each
 * run against the shop data in server.data. Some build a whole activity and act on its views;
 * others put an adapter into a bare Activity and call getView directly. Several tests then read
 * server.data again to prove that an action changed what the server holds: the collection, the
 * feedback list and an address's mobile number. Row views are read through the helper row, which
 * runs pending main-looper work first.
 */
package com.telnotix.hamster.screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.*;
import com.ecmoban.android.babao.R;
import com.telnotix.ShopCase;
import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.hamster.activity.*;
import com.telnotix.hamster.adapter.AddressAdapter;
import com.telnotix.hamster.adapter.CommentAdapter;
import com.telnotix.hamster.adapter.GoodsGroupAdapter;
import com.telnotix.hamster.model.Address;
import com.telnotix.hamster.model.Comment;
import com.telnotix.hamster.model.GOODS_LIST;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends ShopCase {

	static View row(ListView list, int i, int id) {
		// Idling first runs posted layout work, so the list has child views. getChildAt counts
		// visible children, which equals the adapter position only while the list is not scrolled.
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(i).findViewById(id);
	}

	static String toast() {
		// This throws a NullPointerException if no toast has been shown.
		return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
	}

	JSONArray user(String key) throws Exception {
		// This reads the live data of user "1" each time, so it reflects changes that requests
		// have made since the test began.
		return server.data.getJSONObject("users").getJSONObject("1").getJSONArray(key);
	}

	@Test
	public void collection() throws Exception {
		UserSessionManager s = new UserSessionManager(RuntimeEnvironment.getApplication());
		int[] replies = {0};
		// The listener only counts responses. The test waits for two before counting rows, so the
		// list is checked after a second reply and not after the early request alone.
		s.addResponseListener((key, json) -> replies[0]++);
		s.requestUserInfo(new Handler(Looper.getMainLooper())); // the home screen's, still on its way
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView list = a.findViewById(R.id.collect_list);
		View delete = a.findViewById(R.id.collect_delete);
		await(() -> replies[0] == 2);
		assertEquals(3, list.getCount());
		assertEquals("数码相机", ((TextView) row(list, 1, R.id.collect_goodname)).getText().toString());
		row(list, 1, R.id.collect_rightitem).performClick();
		// The right side of row 1 starts an activity whose good_id extra is 3.
		assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("good_id", 0));

		a.findViewById(R.id.collect_edit).performClick();
		assertEquals(View.VISIBLE, row(list, 0, R.id.collect_check_item).getVisibility());
		row(list, 0, R.id.collect_check_item).performClick();
		assertEquals(View.VISIBLE, delete.getVisibility());
		row(list, 0, R.id.collect_check_item).performClick();
		assertEquals(View.GONE, delete.getVisibility());
		row(list, 0, R.id.collect_check_item).performClick();
		a.findViewById(R.id.collect_edit).performClick(); // leaving edit mode unchecks
		assertEquals(View.GONE, delete.getVisibility());
		assertEquals(View.GONE, row(list, 0, R.id.collect_check_item).getVisibility());
		// Checking the box is unchecked after re-entering edit mode shows that leaving edit mode
		// cleared the check, not only hid it.
		a.findViewById(R.id.collect_edit).performClick();
		assertFalse(((CheckBox) row(list, 0, R.id.collect_item_del)).isChecked());
		row(list, 0, R.id.collect_check_item).performClick();
		delete.performClick();
		await(() -> list.getCount() == 2);
		// Deleting row 0 leaves ids 3 and 5 in the user's collection on the server, matching the
		// two rows left in the list.
		assertEquals("[3,5]", user("collect").toString());
	}

	@Test
	public void orders() throws Exception {
		OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
		LinearLayout orders = a.findViewById(R.id.order_list);
		// Orders are added as child views of a plain LinearLayout, not an adapter list, so
		// completion is judged by the child count.
		await(() -> orders.getChildCount() == 2);
		LinearLayout group = (LinearLayout) orders.getChildAt(0);
		assertEquals(3, group.getChildCount());
		assertEquals("X 2", ((TextView) group.getChildAt(1).findViewById(R.id.trade_body_num)).getText().toString());
		// Each of the two items is a goods entry whose img object is empty.
		GoodsGroupAdapter g = new GoodsGroupAdapter(a, new ArrayList<>(Collections.nCopies(2, GOODS_LIST.fromJson(new JSONObject("{\"img\":{}}")))));
		View v = g.getView(0, null, orders);
		// The view from the first call is passed back for reuse and must still have exactly two
		// children afterwards.
		assertEquals(2, ((LinearLayout) g.getView(0, v, orders)).getChildCount()); // 复用的行
		group.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		// Tapping an order group opens the shop goods screen, built from that very intent and
		// showing 4 goods in its grid.
		assertEquals(ShopGoodsActivity.class.getName(), next.getComponent().getClassName());
		ShopGoodsActivity shop = Robolectric.buildActivity(ShopGoodsActivity.class, next).setup().get();
		assertEquals(4, ((GridView) shop.findViewById(R.id.shop_goods_grid)).getAdapter().getCount());
	}

	@Test
	public void feedback() throws Exception {
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		View send = a.findViewById(R.id.feedback_send);
		// With empty content, sending only toasts feedback_empty; the activity does not finish.
		send.performClick();
		assertEquals(a.getString(R.string.feedback_empty), toast());
		((EditText) a.findViewById(R.id.feedback_content)).setText("发货 太慢&");
		send.performClick();
		await(a::isFinishing);
		// The space and the & must reach the server unchanged. ShopServer splits its query on &
		// and URL-decodes each part, so an unencoded & would cut the text short.
		assertEquals("发货 太慢&", server.data.getJSONArray("feedback").getJSONObject(0).getString("content"));
	}

	@Test
	public void help() {
		HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals(a.getString(R.string.help_text), ((TextView) a.findViewById(R.id.help_text)).getText().toString());
	}

	@Test
	public void addresses() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<Address> items = new ArrayList<Address>();
		for (int i = 0; i < user("addresses").length(); i++) items.add(Address.fromJson(user("addresses").getJSONObject(i)));
		AddressAdapter adapter = new AddressAdapter(host, items);
		Message[] got = new Message[1];
		// Message.obtain(m) keeps a copy because the looper recycles the original once
		// handleMessage returns.
		adapter.handler = new Handler(Looper.getMainLooper()) {
			public void handleMessage(Message m) {
				got[0] = Message.obtain(m);
			}
		};
		View v = adapter.getView(1, null, new ListView(host));
		assertEquals("李四", ((TextView) v.findViewById(R.id.address_consignee)).getText().toString());
		v.performClick();
		await(() -> got[0] != null);
		assertEquals(1, got[0].what);
		// arg1 is 2, the same value the edit intent carries as address_id.
		assertEquals(2, got[0].arg1);
		v.findViewById(R.id.address_edit).performClick();
		Intent edit = shadowOf(host).getNextStartedActivity();
		assertEquals("2", edit.getStringExtra("address_id"));

		AddressManage2Activity a = Robolectric.buildActivity(AddressManage2Activity.class, edit).setup().get();
		EditText mobile = a.findViewById(R.id.address_mobile);
		// The edit screen loads the address from the server, so the mobile number fills in only
		// after that reply.
		await(() -> mobile.getText().toString().equals("13900000002"));
		mobile.setText("13700000007");
		a.findViewById(R.id.address_save).performClick();
		await(a::isFinishing);
		assertEquals(a.getString(R.string.address_saved), toast());
		// A fresh screen built from the same intent must load the new number, which proves the
		// update was stored on the server and not only on screen.
		AddressManage2Activity again = Robolectric.buildActivity(AddressManage2Activity.class, edit).setup().get();
		await(() -> ((EditText) again.findViewById(R.id.address_mobile)).getText().toString().equals("13700000007"));
	}

	@Test
	public void comments() throws Exception {
		JSONArray json = server.data.getJSONObject("comments").getJSONArray("1");
		ArrayList<Comment> list = new ArrayList<Comment>();
		for (int i = 0; i < json.length(); i++) list.add(Comment.fromJson(json.getJSONObject(i)));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		CommentAdapter adapter = new CommentAdapter(host, list);
		// getCount reports all seven comments here, unlike the five rows the detail screen shows.
		assertEquals(7, adapter.getCount());
		for (int i = 0; i < 7; i++) {
			View v = adapter.getView(i, null, new ListView(host));
			assertEquals(json.getJSONObject(i).getString("user_name") + ":", ((TextView) v.findViewById(R.id.comment_item_name)).getText().toString());
			// The rating bar must equal the stored integer rating exactly, with a tolerance of 0.
			assertEquals(json.getJSONObject(i).getInt("rating"), ((RatingBar) v.findViewById(R.id.comment_user_rank)).getRating(), 0);
		}
	}
}
