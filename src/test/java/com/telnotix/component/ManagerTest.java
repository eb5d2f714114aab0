/*
 * Runs each data manager against the server and checks what it stores and which handler messages
 * it sends. Every message reaching the main-looper handler is recorded as what:arg1:obj, and
 * awaitReplies sorts the list once the expected count has arrived, so the order in which worker
 * threads reply does not matter.
 */
package com.telnotix.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.ecmoban.android.babao.R;
import com.telnotix.ShopCase;
import com.telnotix.component.manager.*;
import com.telnotix.component.network.*;
import com.telnotix.hamster.model.*;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ManagerTest extends ShopCase {
	final Application app = RuntimeEnvironment.getApplication();
	final List<String> got = new ArrayList<>(); // what:arg1:obj of each handler message
	final Handler handler = new Handler(Looper.getMainLooper(), m -> got.add(m.what + ":" + m.arg1 + ":" + m.obj));

	void awaitReplies(int n) {
		await(() -> got.size() == n);
		Collections.sort(got);
	}

	static List<String> names(List<GOODS_LIST> goods) {
		List<String> r = new ArrayList<>();
		for (GOODS_LIST g : goods)
			r.add(g.getGoods_name());
		return r;
	}

	@Test
	public void homeDataRefillsItsListsInPlace() {
		HomeDataManager m = new HomeDataManager(app);
		List<GOODS_LIST> hot = m.hotGoodsList;
		for (int i = 0; i < 2; i++) { // a pull to refresh asks again
			m.requestHomeData(handler);
			m.requestHomeGoods(handler);
		}
		awaitReplies(4);
		// Each request answers once, so two rounds give four messages, two with what 3 and two
		// with what 4, all with arg1 1 and no obj.
		assertEquals("[3:1:null, 3:1:null, 4:1:null, 4:1:null]", got.toString());
		// The second round refills the same list object instead of replacing it, and assertSame
		// checks that identity.
		assertSame(hot, m.hotGoodsList);
		// The lists hold one round of data, not two, so each refill clears them before adding.
		assertEquals(2, m.bannerList.size());
		assertEquals(5, m.bannerList.get(1).getGoods_id());
		assertEquals("[华为智能手机, 数码相机, 纯棉T恤, 安卓开发]", names(hot).toString());
		assertEquals(3, m.categoryGoodsList.size());
		// a top category shows the goods of its descendants too
		assertEquals("[华为智能手机, 老人手机, 数码相机, 手机壳]", names(m.categoryGoodsList.get(0).getGoods()).toString());
		assertEquals("[安卓开发]", names(m.categoryGoodsList.get(2).getGoods()).toString());
	}

	@Test
	public void userInfoFillsPayTypesAndCollectionAndTellsListeners() throws Exception {
		UserSessionManager m = new UserSessionManager(app);
		List<String> keys = new ArrayList<>();
		m.addResponseListener((key, json) -> keys.add(key));
		m.requestUserInfo(handler);
		awaitReplies(1);
		assertEquals("[1:1:null]", got.toString());
		assertEquals("[user/info?uid=1]", keys.toString());
		assertEquals("pay_unionpay", m.payList.get(1).getPayCode());
		// Each collection entry is a string map, with flag as text and content as the goods JSON,
		// which is read back here through CollectItem.parse.
		assertEquals("false", m.collectItems.get(0).get("flag"));
		assertEquals("数码相机", CollectItem.parse(new JSONObject(m.collectItems.get(1).get("content"))).getName());

		// after deleting goods from the collection, the payment refresh reloads it in place
		List<HashMap<String, String>> items = m.collectItems;
		// Two goods ids are sent joined by a comma and URL-encoded. The reply goes to the lambda,
		// not to the handler.
		ApiRequest.get(app, "collect/delete?uid=1&goods_id=" + Uri.encode("1,5"), (key, json) -> keys.add(key));
		await(() -> keys.size() == 2);
		// The payment refresh sends one handler message, which makes two in all, and it refills
		// the session's own collection list, which is left with one entry.
		PaymentService.getInstance().refresh(handler);
		awaitReplies(2);
		assertSame(items, m.collectItems);
		assertEquals(1, items.size());
	}

	@Test
	public void payInfoOfAnOrder() {
		OrderPayService s = new OrderPayService(app);
		s.getPayInfo(101, handler);
		awaitReplies(1);
		assertEquals("2279.00", s.totalFee); // 1999 + 2 * 29 + 3 * 59 + 45
		assertEquals("pay_alipay", s.payCode);
		assertEquals("2015060101", s.outTradeNo);
		// What 7 with arg1 1 signals that the order's pay info has arrived.
		assertEquals("[7:1:null]", got.toString());
	}

	@Test
	public void shopConfigAndThenServerDown() throws Exception {
		ContextManager m = new ContextManager(app);
		m.refresh(handler);
		awaitReplies(1);
		assertEquals("八宝商城", m.config.getString("shop_name"));
		// With the server stopped, the failure message has arg1 0 and the remote_call_failed text
		// as obj, and sorting puts 6:0 before the earlier 6:1.
		server.stop();
		m.refresh(handler);
		awaitReplies(2);
		assertEquals("[6:0:" + app.getString(R.string.remote_call_failed) + ", 6:1:null]", got.toString());
	}
}
