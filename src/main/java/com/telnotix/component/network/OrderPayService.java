/*
 * Requests the payment data for one order under the stored uid. It copies the reply's data fields
 * into its public strings, then tells the handler PAY_INFO with arg1 1 or 0.
 */
package com.telnotix.component.network;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import com.telnotix.hamster.model.DataListener;
import org.json.JSONObject;

public class OrderPayService implements DataListener {
	public static final int PAY_INFO = 7;
	public String partner, sellerId, outTradeNo, subject, totalFee, notifyUrl, transactionNo, payCode;
	private final Context context;
	private Handler handler;

	public OrderPayService(Context context) {
		this.context = context;
	}

	public void getPayInfo(int orderId, Handler handler) {
		this.handler = handler;
		String uid = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("uid", "");
		ApiRequest.get(context, "order/pay?uid=" + Uri.encode(uid) + "&order_id=" + orderId, this);
	}

	public void onMessageResponse(String key, JSONObject json) {
		// Fields are copied whenever a data object is present, whatever succeed says; optString
		// yields an empty string for any missing key. Without data, the previous values stay.
		JSONObject d = json.optJSONObject("data");
		if (d != null) {
			partner = d.optString("partner");
			sellerId = d.optString("seller_id");
			outTradeNo = d.optString("out_trade_no");
			subject = d.optString("subject");
			totalFee = d.optString("total_fee");
			notifyUrl = d.optString("notify_url");
			transactionNo = d.optString("transaction_no");
			payCode = d.optString("pay_code");
		}
		// payCode may later be replaced by the pay type the user picks in ChoosePayListHandler.
		ApiRequest.tell(handler, PAY_INFO, json);
	}
}
