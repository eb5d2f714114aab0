/*
 * Runs the payment screen for one order. initViews reads the pay code, name, body, fee and order
 * id from the launching intent, shows the fee and asks OrderPayService for the payment details,
 * which arrive through payHandler. A submit click checks those details, builds a quoted key=value
 * order string, signs it and hands it to ChoosePayThread. Results come back through
 * onActivityResult, or as a "wappay" MessageEvent that onEvent stores and onResume shows.
 * showPayResult then swaps to the balance panel, and the pay-type list is built from the session's
 * payList by loadPayTypes.
 */
package com.telnotix.hamster.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.common.ActionListener;
import com.telnotix.component.network.OrderPayService;
import com.telnotix.component.network.PayInfoService;
import com.telnotix.component.network.PaymentService;
import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.component.view.PayResultToast;
import com.telnotix.component.view.ToastView;
import com.telnotix.component.view.XListView;
import com.telnotix.hamster.adapter.PayTypeAdapter;
import com.telnotix.hamster.model.PayType;
import com.telnotix.util.LogUtil;
import com.telnotix.util.event.MessageEvent;
import com.telnotix.util.event.RefreshEvent;
import com.telnotix.util.sign.SignUtils;
import com.ecmoban.android.babao.R;
import com.payplugin.PayPluginHelper;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**支付*/
public class ChoosePayActivity extends BaseActivity implements View.OnClickListener, XListView.PullListener{

	private TextView totalFeeText;
	OrderPayService orderService;

	TextView payTypeText;
	private LinearLayout payTypeList;
	private LinearLayout changePayType;
	Resources resources;
	private PayType selectedPayType;

	LinearLayout btnItemLayout;
	LinearLayout errorLayout;
	TextView errorDesc;
	private LinearLayout createLayout;

	LinearLayout rechargeLayout;
	ListView payListView;
	ImageView showListImage;
	PayTypeAdapter payAdapter;



	LinearLayout balanceLayout;
	LinearLayout balanceMoreLayout;
	TextView balanceTitle;
	TextView balanceBuy;
	TextView balanceOrder;
	PayInfoService payInfoService;
	/**
	 * Starts empty, and the empty string is in noPayCodeList, so with no pay_code extra
	 * needsPayCode ends up false.
	 */
	private String payCode = "";
	String payName;
	Intent intent;
	ImageView imageView;
	PayResultToast resultDialog;

	public Handler payHandler;
	public Handler listHandler;
	String orderFee;
	public EventBus eventBus;
	/**
	 * payListMode starts at 0 and only STATE_SINGLE is compared, so loadPayTypes lists every entry
	 * unless the mode is set to 1.
	 */
	private static final int STATE_SINGLE = 1;
	private static final int STATE_MULTI = 2;
	ArrayList<PayType> payTypes;
	/**
	 * parseSellerId and parseSuccess return their defaults unless this equals 9000, so it must be
	 * set before they are called.
	 */
	int resultStatus;
	String partnerId;
	boolean enabled;
	private EditText userIdInput;
	Boolean isCreate;
	private String body;

	private TextView topViewText;
	private ImageView topViewBack;
	boolean pending = false;
	/**
	 * Written by onEvent and read and reset to "" in onResume, so a result posted while the screen
	 * is in the background is shown when it returns.
	 */
	private String pendingPayType = "";

	int payListMode = 0;
	boolean needsPayCode = true;

	/**
	 * Built by the field initializer, so it exists before onCreate runs.
	 */
	Handler loginHandler = new ChoosePayLoginHandler(this);


	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choose_pay);
		eventBus = EventBus.getDefault();
		// Registration here pairs with the unregister call in onDestroy, so onEvent only receives
		// events while the activity exists.
		eventBus.register(this);
		payHandler = new ChoosePayOrderHandler(this);
		initViews();


		// Created after initViews, and refreshPayTypes hands it to the adapter, so the pay-type
		// list must not be refreshed before onCreate finishes.
		listHandler = new ChoosePayListHandler(this);

	}

	final void refreshPayTypes() {

			// The list is rebuilt first. The first call creates the adapter and measures the
			// height once it is attached, because setListViewHeight reads the height through
			// getAdapter; later calls swap in the new list and notify.
			loadPayTypes();
			rechargeLayout.setVisibility(View.VISIBLE);
			if (payAdapter == null) {
				payAdapter = new PayTypeAdapter(this, payTypes);
				payAdapter.handler = listHandler;
				payListView.setAdapter(payAdapter);
				setListViewHeight(payListView);
			} else {
				payAdapter.payTypes = payTypes;
				setListViewHeight(payListView);
				payAdapter.notifyDataSetChanged();
			}

		payTypeList.setOnClickListener(new ChoosePayTypeListListener(this));
	}

	private void initViews() {
		topViewText = (TextView) findViewById(R.id.top_view_text);

		resources = ActionListener.getResources(this);
		String toppaycenter = resources.getString(R.string.payment_center);
		String yuanText = resources.getString(R.string.yuan);
		String yuanUnit = resources.getString(R.string.yuan_unit);
		topViewText.setText(toppaycenter);
		topViewBack = (ImageView) findViewById(R.id.top_view_back);
		topViewBack.setOnClickListener(new ChoosePayBackListener(this));

		btnItemLayout = (LinearLayout) findViewById(R.id.choose_btnitem);
		errorDesc = (TextView) findViewById(R.id.error_desc);
		errorLayout = (LinearLayout) findViewById(R.id.error_item);
		createLayout = (LinearLayout) findViewById(R.id.choose_create);
		changePayType = (LinearLayout) findViewById(R.id.change_pay_type);
		submitButton = (Button) findViewById(R.id.payweb_submit);
		submitButton.setOnClickListener(this);
		totalFeeText = (TextView) findViewById(R.id.choose_total_fee);
		payTypeText = (TextView) findViewById(R.id.choose_paytype);
		payTypeList = (LinearLayout) findViewById(R.id.choose_paytype_list);
		rechargeLayout = (LinearLayout) findViewById(R.id.type_rechange_item);
		payListView = (ListView) findViewById(R.id.choose_listview);
		showListImage = (ImageView) findViewById(R.id.choose_showlist);
		balanceLayout = (LinearLayout) findViewById(R.id.yue_item);
		balanceMoreLayout = (LinearLayout) findViewById(R.id.yue_more);
		balanceTitle = (TextView) findViewById(R.id.yue_title);
		balanceBuy = (TextView) findViewById(R.id.yue_buy);
		balanceOrder = (TextView) findViewById(R.id.yue_order);
		disView = findViewById(R.id.dis_view);
		// 获取充值或买单的参数
		intent = getIntent();
		if (!TextUtils.isEmpty(intent.getStringExtra("pay_code"))) {
			payCode = intent.getStringExtra("pay_code");
		}
		// The test is on pay_code, not pay_name, so a name is read only when a pay code was
		// passed; otherwise the unknown-pay text is shown.
		if (!TextUtils.isEmpty(intent.getStringExtra("pay_code"))) {
			payName = intent.getStringExtra("pay_name");
		} else {
			payName = getResources().getString(R.string.choosepay_unknown_pay);
		}
		isCreate = intent.getBooleanExtra("iscreate", false);

		if (isCreate) {
			createLayout.setVisibility(View.VISIBLE);
		} else {
			createLayout.setVisibility(View.GONE);
		}

		// A code in this list needs no pay code: "pay_bank" or no code at all. For example,
		// payCode "pay_bank" matches index 0 and sets needsPayCode to false.
		String[] noPayCodeList = { "pay_bank", "" };
		for (int i = 0; i < noPayCodeList.length; i++) {
			if (payCode.equals(noPayCodeList[i])) {
				needsPayCode = false;
				break;
			}
		}

		body = intent.getStringExtra("body");
		orderFee = intent.getStringExtra("orderfee");
		// 0 is the default when the extra is absent, and submitPayment refuses to pay with an id
		// of 0.
		orderInfoId = intent.getIntExtra("orderinfoid", 0);


		// Any unit prefix or unit text already in orderFee is stripped first, so each one appears
		// exactly once around the number.
		totalFeeText.setText(yuanUnit + orderFee.replace(yuanUnit, "").replace(yuanText, "") + yuanText);

		orderService = new OrderPayService(this);
		// The request is asynchronous; the reply fills orderService fields such as totalFee,
		// subject and partner, which submitPayment reads.
		orderService.getPayInfo(orderInfoId, payHandler);
		LogUtil.print("");
	}

	final void submitPayment() {

		resources = ActionListener.getResources(this);
		String networkError = resources.getString(R.string.payment_network_problem);
		// Any of these still empty means the pay info has not arrived or is incomplete, so a
		// network-problem toast is shown instead of paying.
		if (StringUtils.isEmpty(orderService.totalFee) || StringUtils.isEmpty(orderService.subject)
				|| StringUtils.isEmpty(body) || orderInfoId == 0 ) {
			ToastView resultDialog = new ToastView(ChoosePayActivity.this,
					networkError);
			resultDialog.setGravity(Gravity.CENTER, 0, 0);
			resultDialog.show();
			return;
		}
		try {
			String orderInfo = buildPayParams();

			String sign = SignUtils.sign(orderInfo, "");
			// The final string is the order fields, then &sign="<URL-encoded signature>", then
			// &sign_type="RSA".
			String info = orderInfo + "&sign=\"" + URLEncoder.encode(sign) + "\"&" + getSignType();

			new ChoosePayThread(this, info).start();
		} catch (Exception e) {
			e.printStackTrace();
			ToastView parsefailDialog = new ToastView(ChoosePayActivity.this,
					resources.getString(R.string.remote_call_failed));
			parsefailDialog.setGravity(Gravity.CENTER, 0, 0);
			parsefailDialog.show();
		}
	}

	private void requestTrustLogin() {

		String orderInfo = getLoginParams();
		// The signed login string is processed off the UI thread by ChoosePayLoginThread.
		new ChoosePayLoginThread(this, orderInfo).start();
	}

	private String getLoginParams() {
		String userId = userIdInput.getText().toString();
		return buildTrustLoginUrl(orderService.partner, userId);
	}

	/**
	 * 构造信任登录参数并签名
	 */
	private String buildTrustLoginUrl(String partner, String userId) {
		StringBuilder sb = new StringBuilder();
		sb.append("app_name=\"mc\"&biz_type=\"trust_login\"&partner=\"");
		sb.append(partner);
		Log.d("TAG", "UserID = " + userId);
		if (!TextUtils.isEmpty(userId)) {
			// Double quotes are removed because every value is wrapped in quotes; app_id is added
			// only when the input is not empty.
			String appId = userId.replace("\"", "");
			sb.append("\"&app_id=\"");
			sb.append(appId);
		}
		String info = sb.append("\"").toString();
		String sign = SignUtils.sign(info, "");
		try {
			// If UTF-8 encoding throws, the unencoded signature is used.
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return info + "&sign=\"" + sign + "\"&" + getSignType();
	}

	/**
	 * 构造支付订单参数信息
	 *
	 * @return 支付订单参数类
	 */
	private String buildPayParams() {
		// Every value is wrapped in double quotes and pairs are joined by &. For fixed values, the
		// closing quote is written at the start of the next append. Only notify_url is
		// URL-encoded.
		StringBuilder sb = new StringBuilder();

		sb.append("partner=\"").append(orderService.partner).append("\"");
		sb.append("&out_trade_no=\"").append(orderService.outTradeNo).append("\"");
		sb.append("&subject=\"").append(orderService.subject).append("\"");
		sb.append("&body=\"").append(body).append("\"");
		sb.append("&total_fee=\"").append(orderService.totalFee).append("\"");
		sb.append("&notify_type=\"trade_status_sync");
		sb.append("\"&notify_url=\"").append(URLEncoder.encode(orderService.notifyUrl)).append("\"");
		sb.append("&service=\"mobile.securitypay.pay");
		sb.append("\"&_input_charset=\"UTF-8");
		sb.append("\"&payment_type=\"1");
		sb.append("\"&seller_id=\"").append(orderService.sellerId).append("\"");
		// seller_id is followed directly by it_b_pay here, which is the pair of markers
		// parseSellerId cuts between.
		sb.append("&it_b_pay=\"1m").append("\"");

		return new String(sb);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 *
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}

	@Override
	public void onClick(View v) {
		if (v instanceof Button) {
			switch (v.getId()) {
				case R.id.payweb_submit: submitPayment(); break;
				default:
					break;
			}
		}
	}

	public int parseResultStatus(final String resultinfo) {
		// Null or empty input gives 0. Otherwise the digits between the two markers are parsed,
		// e.g. "resultStatus={9000};memo={}" gives 9000; input lacking either marker makes
		// substring or parseInt throw.
		if (StringUtils.isEmpty(resultinfo) )
			return 0;
		return Integer.parseInt(resultinfo.substring(
				resultinfo.indexOf("resultStatus={")
						+ "resultStatus={".length(), resultinfo
						.indexOf("};memo={")));
	}

	public String parseSellerId(String resultinfo) {
		if (9000 != resultStatus)
			return "0";
		// Returns the text between the seller_id and it_b_pay markers; for
		// …"&seller_id="abc"&it_b_pay="1m" that is abc.
		return resultinfo.substring(resultinfo
				.indexOf("\"&seller_id=\"")
				+ "\"&seller_id=\"".length(), resultinfo
				.indexOf("\"&it_b_pay=\""));
	}

	public boolean parseSuccess(String resultinfo){
		if (9000 != resultStatus)
			return false;
		// Boolean.parseBoolean gives true only for "true", ignoring case, so any other text
		// between the markers counts as failure.
		return Boolean.parseBoolean(resultinfo.substring(resultinfo.indexOf("\"&success=\"") + "\"&success=\"".length(),
				resultinfo.indexOf("\"&sign_type=\"")));
	}

    private void launchPayPlugin(){
    	resources = ActionListener.getResources(this);
    	String networkError = resources.getString(R.string.payment_network_problem);
        if (null != orderService.transactionNo) {
			// A return of -1 makes the helper offer to install the plugin; other return values are
			// not acted on here.
			int ret = PayPluginHelper.startPay(this, null, null,orderService.transactionNo, "");
        	if (ret == -1) {
				PayPluginHelper.installPlugin(this);
			}

		} else {
			// With no transaction number, the server's error message is preferred over the generic
			// network-problem text.
			if (errorMessage != null) {
				ToastView resultDialog = new ToastView(ChoosePayActivity.this,
						errorMessage);
				resultDialog.setGravity(Gravity.CENTER, 0, 0);
				resultDialog.show();
			} else {
				ToastView resultDialog = new ToastView(ChoosePayActivity.this,
						networkError);
				resultDialog.setGravity(Gravity.CENTER, 0, 0);
				resultDialog.show();
			}

		}
    }

	String errorMessage;

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

    	resources = ActionListener.getResources(this);
    	String paysuccess = resources.getString(R.string.payment_paysuccess);
    	String payfail = resources.getString(R.string.payment_payfail);
    	String paycancel = resources.getString(R.string.payment_cancel_pay);
    	String paynetworkerror = resources.getString(R.string.payment_system_busy);

    	if (null != data) {
            // Request 100 returns a chosen pay type as JSON in "payment", which updates the label
            // and orderService.payCode; bad JSON leaves both unchanged.
            if (requestCode == 100) {

				String paymentJson = data.getStringExtra("payment");
				try {
					selectedPayType = PayType.fromJson(new JSONObject(paymentJson));

				payTypeText.setText(selectedPayType.getPayName());
					orderService.payCode = selectedPayType.getPayCode();
				} catch (JSONException e) {
				}
			} else {
	            String str = data.getExtras().getString("pay_result");
	            boolean payFailed = true;
	            // pay_result is matched ignoring case: success, fail, cancel, and anything else
	            // counts as system busy. Only success clears payFailed and moves on to
	            // showPayResult.
	            if (str.equalsIgnoreCase("success")) {
	            	payFailed = false;
	            	str = paysuccess;
				} else if(str.equalsIgnoreCase("fail")) {
					str = payfail;
	            } else if(str.equalsIgnoreCase("cancel")) {
	            	str = paycancel;
	            } else {
	            	str = paynetworkerror;
	            }

	            resultDialog = new PayResultToast(ChoosePayActivity.this,
						str, payFailed);
				resultDialog.setGravity(Gravity.CENTER, 0, 0);
				resultDialog.show();
				if (!payFailed) {
					showPayResult(getResources().getString(R.string.payment_paysuccess));
				}
		}
			}
	}

	final boolean hasAlipay() {
		return isAlipayInstalled(this);
	}

    @Override
    public void onRefresh(int index) {

    }

    @Override
    public void onLoadMore(int index) {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
            // The slide animation is set after finish so it applies to this screen's exit.
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
    	EventBus.getDefault().unregister(this);
    	super.onDestroy();
    }
    /**
	 * check whether an alipay app is installed on the device.
	 * 查询终端设备是否安装了支付宝
	 *
	 */
	public  boolean isAlipayInstalled( Context ctx ) {
		boolean isInstalled = false;  
		PackageManager pckMan = ctx.getPackageManager();
		List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);

		// Scans every installed package and stops at the first of the three listed package names.
		for (int i = 0; i < packageInfo.size(); i++) {
			PackageInfo pInfo =  packageInfo.get(i);
			if ("com.alipay.android.app".equals(pInfo.packageName) || "com.alipay.mobile.scanx".equals(pInfo.packageName) || "com.eg.android.AlipayGphone".equals(pInfo.packageName)) {
				isInstalled = true;
				break;
			}
		} 
		return isInstalled;
	}
	
	public void showPayResult(String str){

 		// Hides the error, button and recharge sections and shows the balance panels in their
 		// place.
 		errorLayout.setVisibility(View.GONE);
		btnItemLayout.setVisibility(View.GONE);
		rechargeLayout.setVisibility(View.GONE);


		balanceLayout.setVisibility(View.VISIBLE);
		balanceMoreLayout.setVisibility(View.VISIBLE);

		balanceTitle.setText(str);

		// The refresh runs only when str is exactly the pay-success text, so callers passing any
		// other text skip it.
		if (getResources().getString(R.string.payment_paysuccess).equals(str)) {

			PaymentService paymentService = PaymentService.getInstance();
			paymentService.refresh(payHandler);
		}

		balanceBuy.setOnClickListener(new ChoosePayBuyListener(this));
		balanceOrder.setOnClickListener(new ChoosePayOrderListener(this));

		// The refresh event is posted only when the screen was not opened with iscreate set.
		if (!isCreate) {
			eventBus.post(new RefreshEvent(true, 2));
		}
	}

	void loadPayTypes() {

		// The same list object is reused and cleared, so an adapter already holding it sees the
		// new contents.
		if (payTypes == null)
			payTypes = new ArrayList<>();
		else
			payTypes.clear();

		// In single mode the current orderService.payCode is left out, so only the other choices
		// are listed.
		if (payListMode == STATE_SINGLE) {
			for (int i = 0;i<UserSessionManager.getInstance().payList.size();i++) {
				if(!UserSessionManager.getInstance().payList.get(i).getPayCode().equals(orderService.payCode))
				payTypes.add(UserSessionManager.getInstance().payList.get(i));
			}
		} else{
			LogUtil.print(UserSessionManager.getInstance().payList.size() +"========0========");
			for (int i = 0;i<UserSessionManager.getInstance().payList.size();i++) {
				payTypes.add(UserSessionManager.getInstance().payList.get(i));
			}
		}
	}

	private void setListViewHeight(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// measure(0, 0) asks each row for its natural size. For example, 3 rows of 100px with a
		// 2px divider give 300 + 2×2 = 304px.
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// resources was set in initViews; the pending event is consumed once and then cleared.
		if ("wappay".equals(pendingPayType)) {
			String paysuccess = resources.getString(R.string.payment_paysuccess);
			showPayResult(paysuccess);
			pendingPayType = "";
		}
	}

	public void onEvent(MessageEvent event) {
		// Only "wappay" events are kept; any other type leaves the pending value unchanged.
		if ("wappay".equals(event.getType())) {
			pendingPayType = event.getType();
		}
	}

	Button submitButton;
	String extraInfo;
	View disView;

	/**
	 * Read from the "orderinfoid" extra in initViews and used for both the pay-info request and
	 * the submit check.
	 */
	int orderInfoId;
}
