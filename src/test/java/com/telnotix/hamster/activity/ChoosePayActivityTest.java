/*
 * Covers the payment screen: opening it for an order, choosing a pay type, submitting, and the
 * ways a result arrives, which are onActivityResult, the event bus and the pay and login handlers.
 * start loads the user info first so that the pay type list is filled, then opens the screen with
 * the order extras. It waits until either the pay buttons or the error panel is showing.
 */
package com.telnotix.hamster.activity;

import static com.telnotix.hamster.activity.ChangePasswordActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ecmoban.android.babao.R;
import com.telnotix.ShopCase;
import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.util.event.MessageEvent;
import com.telnotix.util.event.RefreshEvent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ChoosePayActivityTest extends ShopCase {
	/**
	 * An EventBus subscriber in the onEvent naming style that keeps the last RefreshEvent posted,
	 * so a test can see that a successful payment announced itself.
	 */
	public static class Sink {
		RefreshEvent got;

		public void onEvent(RefreshEvent e) {
			got = e;
		}
	}

	ActivityController<ChoosePayActivity> start(int order, String fee) {
		// The screen reads its pay types from the session manager, so they must be loaded before
		// it opens.
		new UserSessionManager(RuntimeEnvironment.getApplication()).requestUserInfo(new Handler());
		await(() -> !UserSessionManager.getInstance().payList.isEmpty());
		Intent i = new Intent().putExtra("pay_code", "pay_alipay").putExtra("pay_name", "支付宝").putExtra("orderfee", fee)
				.putExtra("orderinfoid", order).putExtra("body", "八宝订单").putExtra("iscreate", false);
		ActivityController<ChoosePayActivity> c = Robolectric.buildActivity(ChoosePayActivity.class, i).setup();
		ChoosePayActivity a = c.get();
		// VISIBLE is 0 and GONE is 8, so the sum equals GONE when one view is VISIBLE and the
		// other GONE, and also when both are INVISIBLE (4 + 4).
		await(() -> a.btnItemLayout.getVisibility() + a.errorLayout.getVisibility() == View.GONE); // 其一显示
		return c;
	}

	ChoosePayActivity start() {
		return start(101, "12.50").get();
	}

	/**
	 * Posts a pay result string straight to a handler and runs the main looper, so it is handled
	 * before the next assertion.
	 */
	static void send(Handler h, String result) {
		h.obtainMessage(ChoosePayThread.PAY_RESULT, result).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsTitleFeeAndOrderPayInfo() {
		ChoosePayActivity a = start(101, "¥12.50").get();
		assertEquals("支付中心", ((TextView) a.findViewById(R.id.top_view_text)).getText().toString());
		// The fee extra is shown with a suffix added, even when it already carries a currency
		// sign.
		assertEquals("¥12.50元", ((TextView) a.findViewById(R.id.choose_total_fee)).getText().toString());
		assertEquals("2015060101", a.orderService.outTradeNo);
		Robolectric.buildActivity(ChoosePayActivity.class, new Intent().putExtra("orderfee", "1")).setup(); // 无 pay_code 也能打开
	}

	@Test
	public void unknownOrderShowsServerError() {
		// The server knows no order 999, so the error panel shows the server's message and the pay
		// buttons stay hidden.
		ChoosePayActivity a = start(999, "12.50元").get();
		assertEquals(View.VISIBLE, a.errorLayout.getVisibility());
		assertEquals("订单不存在", a.errorDesc.getText().toString());
		assertEquals(View.GONE, a.btnItemLayout.getVisibility());
	}

	@Test
	public void tappedPayTypeIsChosenAndRowShowsTheOthers() {
		ChoosePayActivity a = start();
		assertEquals(3, a.payAdapter.getCount());
		// Tapping row 1 of three picks the second pay type, and the list panel then hides itself.
		a.payAdapter.getView(1, null, a.payListView).performClick();
		await(() -> a.rechargeLayout.getVisibility() == View.GONE);
		assertEquals("银联支付", a.payTypeText.getText().toString());
		assertEquals("pay_unionpay", a.orderService.payCode);
		a.findViewById(R.id.choose_paytype_list).performClick();
		assertEquals(View.VISIBLE, a.rechargeLayout.getVisibility());
		// When reopened, the list leaves out the current type, so three types minus the chosen one
		// gives two, starting with pay_alipay.
		assertEquals(2, a.payAdapter.getCount());
		assertEquals("pay_alipay", a.payAdapter.payTypes.get(0).getPayCode());
	}

	@Test
	public void submitEndsAtSigningFailure() {
		ChoosePayActivity a = start();
		a.submitButton.performClick();
		// Submitting launches no payment. Its only visible trace is the remote_call_failed toast.
		assertEquals(a.getString(R.string.remote_call_failed), toast());
	}

	@Test
	public void paymentResultsFromActivityResult() {
		ChoosePayActivity a = start();
		Sink sink = new Sink();
		EventBus.getDefault().register(sink);
		// Request code 10 carries a pay_result string, and only success opens the result panel.
		a.onActivityResult(10, 0, new Intent().putExtra("pay_result", "fail"));
		assertEquals("支付失败", toast());
		a.onActivityResult(10, 0, new Intent().putExtra("pay_result", "cancel"));
		assertEquals("已取消支付", toast());
		// Request code 100 carries a chosen payment as JSON, which replaces the order's pay code
		// and the label shown.
		a.onActivityResult(100, 0, new Intent().putExtra("payment", "{\"pay_code\":\"pay_bank\",\"pay_name\":\"银行转账\"}"));
		assertEquals("pay_bank", a.orderService.payCode);
		assertEquals("银行转账", a.payTypeText.getText().toString());
		a.onActivityResult(10, 0, new Intent().putExtra("pay_result", "success"));
		// The sink is unregistered before the assertions so that later tests on the shared default
		// bus are not affected.
		EventBus.getDefault().unregister(sink);
		assertEquals(View.VISIBLE, a.balanceLayout.getVisibility());
		assertEquals("支付成功", a.balanceTitle.getText().toString());
		assertNotNull(sink.got);
	}

	@Test
	public void wappayEventShownOnNextResume() {
		ActivityController<ChoosePayActivity> c = start(101, "12.50");
		// The event is posted while the screen is resumed, and the panel is checked only after a
		// pause and resume cycle.
		EventBus.getDefault().post(new MessageEvent("wappay"));
		c.pause().resume();
		assertEquals(View.VISIBLE, c.get().balanceLayout.getVisibility());
		assertEquals("支付成功", c.get().balanceTitle.getText().toString());
	}

	@Test
	public void resultButtonsAndBackLeaveTheScreen() {
		ChoosePayActivity a = start();
		// Of the result panel's buttons, one starts the main screen and the other starts the order
		// list and finishes the screen.
		a.showPayResult("支付失败");
		a.balanceBuy.performClick();
		assertEquals(TelnoTixMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.balanceOrder.performClick();
		assertEquals(OrderListActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		// Each way out needs a new screen, because the previous one is already finishing.
		a = start();
		a.findViewById(R.id.top_view_back).performClick();
		assertTrue(a.isFinishing());
		a = start();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void payResultStringRules() {
		ChoosePayActivity a = start();
		// The thread runs off the main thread, and await keeps handling main-looper messages until
		// its status is stored on the activity.
		new ChoosePayThread(a, "x").start(); // 替身支付宝答 6001
		await(() -> a.resultStatus == 6001);
		assertEquals("支付失败", toast());
		// An empty result string gives the seller id 0.
		assertEquals("0", a.parseSellerId(""));
		// A result in the key={value};... form that the pay handler parses, with partner, seller
		// and success fields inside result.
		String ok = "resultStatus={9000};memo={};result={partner=\"p\"&seller_id=\"pay@babao.example\"&it_b_pay=\"1m\"&success=\"true\"&sign_type=\"RSA\"}";
		ShadowToast.reset();
		// Success set to false, or a different seller id, each show a toast and leave the result
		// panel gone, which is two toasts in all.
		send(a.payHandler, ok.replace("true", "false"));
		send(a.payHandler, ok.replace("pay@", "x@"));
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(View.GONE, a.balanceLayout.getVisibility());
		// Only the unchanged string passes both checks, storing status 9000 and opening the panel.
		send(a.payHandler, ok);
		assertEquals(9000, a.resultStatus);
		assertEquals("支付成功", a.balanceTitle.getText().toString());
		send(a.loginHandler, ok); // 信任登录 9000 → 提交支付
		// From the login handler the run ends the same way as a direct submit, with the
		// remote_call_failed toast.
		assertEquals(a.getString(R.string.remote_call_failed), toast());
	}
}
