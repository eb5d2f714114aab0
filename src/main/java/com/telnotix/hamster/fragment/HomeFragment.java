/*
 * Builds the home screen: a pull-to-refresh list whose three header views are an auto-sliding
 * banner pager, a row of quick-entry shortcuts and a hot-sell grid, all fed from one
 * HomeDataManager. onCreateView creates the managers once per fragment instance, asks them to load
 * data with results delivered to messageHandler, and then wires the headers. refreshMainList and
 * refreshBanner rebuild the banner views from the manager's lists. Banner slide messages go
 * through slideHandler and are cancelled on refresh and on detach. EventCenter registration
 * follows the resume, stop and destroy callbacks through the listenerRegistered flag.
 */
package com.telnotix.hamster.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.telnotix.event.EventCenter;
import com.telnotix.util.AvatarCache;
import com.telnotix.util.DataHolder;
import com.telnotix.util.ImageLoaderHelper;
import com.telnotix.util.LogUtil;
import com.telnotix.component.manager.ContextManager;
import com.telnotix.component.manager.HomeDataManager;
import com.telnotix.component.manager.UserSessionManager;
import com.telnotix.component.imagecircle.CircleImage;
import com.telnotix.component.view.HorizontalListView;
import com.telnotix.component.view.MyGridView;
import com.telnotix.component.view.XListView;
import com.telnotix.hamster.activity.TelnoTixMainActivity;
import com.telnotix.hamster.adapter.CirculatoryPagerAdapter;
import com.telnotix.hamster.adapter.GoodsGridAdapter;
import com.telnotix.hamster.adapter.HomeListAdapter;
import com.telnotix.hamster.adapter.HotSellAdapter;
import com.telnotix.hamster.model.Advertisement;
import com.telnotix.hamster.model.DataListener;
import com.ecmoban.android.babao.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements EventCenter.ActionListener, XListView.PullListener, DataListener {
	private View rootView;
	//Header
	public LinearLayout searchBarLayout;
	public LinearLayout topViewLayout;
	/**
	 * Static, so it is shared by every HomeFragment instance and points at the avatar view from
	 * the most recent onCreateView.
	 */
	public static CircleImage avatarView;
	private ImageView zxingButton;
	private EditText searchInput;
	SharedPreferences userPrefs;
	SharedPreferences.Editor userPrefsEditor;
	String userId;
	private float dragOffset;
	private TextView titleText;

	//Banner
	private LinearLayout bannerLayout;
	private RelativeLayout bannerLayoutIn;
	public ViewPager bannerPager;
	private CirculatoryPagerAdapter bannerAdapter;
	private ArrayList<View> bannerViews;
	ViewGroup pointContainer;
	private boolean pointsEnabled = true;
	DurationScroller scroller;
	/**
	 * Built at field initialisation with this fragment, so it exists before onCreateView;
	 * refreshBanner posts the slide message to it.
	 */
	public Handler slideHandler = new SlideHandler(this);

	//快捷入口
	LinearLayout quickEnterLayout;
	private LinearLayout collectEntry;
	private LinearLayout orderEntry;
	private LinearLayout feedbackEntry;
	private LinearLayout helpEntry;

	public HorizontalListView categoryList;
	public LinearLayout topUserLayout;
	private LinearLayout spareLayoutP;
	public FrameLayout spareFrameN;
	public FrameLayout spareFrameM;
	private LinearLayout spareLayoutR;
	LinearLayout spareLayoutC;
	LinearLayout spareLayoutD;
	public GoodsGridAdapter goodsAdapter;
	private LinearLayout spareLayoutS;
	private LinearLayout spareLayoutY;
	private LinearLayout spareLayoutN;
	private LinearLayout spareLayoutO;
	private LinearLayout spareLayoutL;

	public boolean listenerRegistered = false;

	private LinearLayout hotSellLayout;

	LinearLayout promotionLayout;
	private MyGridView hotGrid;
	HotSellAdapter hotSellAdapter;
	private ContextManager contextManager;
	Activity hostActivity;
	ImageView bannerItemView;
	public int selectedIndex;
	XListView mainList;
	HomeListAdapter mainAdapter;
	HomeDataManager homeDataManager;

	public Bitmap avatarBitmap;
	boolean isRefreshing = false;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	public Handler messageHandler;
	public UserSessionManager sessionManager;


	int pendingIndex = 0;

	DataHolder dataHolder = new DataHolder();

	/**
	 * Holds the Activity passed to onAttach, because onCreateView and the init helpers use it as
	 * their Context before any other source is available.
	 */
	private boolean flagAf = false;

	@Override
	public void onAttach(Activity activity) {
		hostActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root layout parameters are not applied
		// against the container.
		rootView = inflater.inflate(R.layout.home_fragment, null);
		searchBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_search_home);
		topViewLayout = (LinearLayout) rootView.findViewById(R.id.home_topvoew);
		avatarView = (CircleImage) rootView.findViewById(R.id.top_view_list);
		avatarView.setVisibility(View.VISIBLE);
		zxingButton = (ImageView) rootView.findViewById(R.id.top_view_zxing);
		zxingButton.setVisibility(View.VISIBLE);
		zxingButton.setOnClickListener(new ZxingClickListener(this));
		searchInput = (EditText) rootView.findViewById(R.id.search_input);
		// Not focusable, so a tap does not open the keyboard here; it only fires the click
		// listener set below.
		searchInput.setFocusable(false);

		avatarView.setOnClickListener(new AvatarClickListener(this));
		searchInput.setOnClickListener(new HomeSearchClickListener(this));

		userPrefs = hostActivity.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		messageHandler = new HomeHandler(this);


		// The null check means a recreated view on the same fragment instance reuses the loaded
		// data instead of requesting it again.
		if (homeDataManager == null) {
			homeDataManager = new HomeDataManager(hostActivity);

			homeDataManager.requestHomeData(messageHandler);
			homeDataManager.requestHomeGoods(messageHandler);
		}

		// A session manager is created and asked for user info only when no shared instance exists
		// yet; the results go to the same messageHandler as the home data.
		if (UserSessionManager.getInstance() == null) {
			sessionManager = new UserSessionManager(hostActivity);
			sessionManager.addResponseListener(this);
			sessionManager.requestUserInfo(messageHandler);
		}

		mainList = (XListView) rootView.findViewById(R.id.home_listview);
		mainList.setPullLoadEnable(false);
		mainList.setPullRefreshEnable(true);
		mainList.setXListViewListener(this, 0);
		mainList.setRefreshTime();
		// Order matters: the init helpers read homeDataManager, which is created above, and
		// refreshMainList needs the bannerViews list from initBannerView.
		initBannerView();
		mainList.addHeaderView(bannerLayout);

		initQuickEnterView();      // 快捷入口
		mainList.addHeaderView(quickEnterLayout);

		initHotSellView();
		mainList.addHeaderView(hotSellLayout);


		// Added to the sliding menu's ignored views so horizontal swipes on the banner move the
		// pager instead of opening the menu.
		TelnoTixMainActivity.slidingMenu.addIgnoredView(bannerPager);

		refreshMainList();


		// The first creation builds the manager; later view creations fetch the shared instance,
		// which onResume then refreshes.
		if (contextManager == null) {
			contextManager = new ContextManager(hostActivity);
		} else {
			contextManager = ContextManager.getInstance();
		}

		if (!pointsEnabled)
			refreshPointIndicator();

		return rootView;
	}

	private void initHotSellView() {
		hotSellLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.home_hotsell, null);
		promotionLayout = (LinearLayout) hotSellLayout.findViewById(R.id.homefragment_promotion);
		hotGrid = (MyGridView) hotSellLayout.findViewById(R.id.myhot_item);
		hotSellAdapter = new HotSellAdapter(hostActivity);
		// The adapter receives the manager's hotGoodsList directly, so it is the same list object
		// that the data requests fill.
		hotSellAdapter.setData(homeDataManager.hotGoodsList);
		hotGrid.setAdapter(hotSellAdapter);
	}

	/**
	 * Builds the banner header: the pager is sized from the screen, given a page listener and dot
	 * container, and given a fixed-duration scroller.
	 */
	private void initBannerView() {
		bannerLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.banner_scroll_view, null);
		bannerLayoutIn = (RelativeLayout) bannerLayout.findViewById(R.id.banner_layout_in);
		bannerPager = (ViewPager) bannerLayout.findViewById(R.id.banner_viewpager);
		ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
		// The width is the short side of the screen and the height keeps a 484:226 ratio; for
		// example, a 1080-pixel width gives 1080 * 226 / 484 ≈ 504.3, truncated to 504.
		params.width = getScreenMinSize();
		params.height = (int) (params.width * 1.0 / 484 * 226);
		bannerPager.setLayoutParams(params);
		bannerViews = new ArrayList<View>();
		bannerAdapter = new CirculatoryPagerAdapter(bannerViews);
		pointContainer = (LinearLayout) bannerLayout.findViewById(R.id.viewGroup);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		scroller = new DurationScroller(bannerPager.getContext(), new AccelerateInterpolator());
		// If the reflection fails the exception is swallowed, and the pager keeps its default
		// scroller and scroll timing.
		try { // ViewPager keeps its Scroller private
			java.lang.reflect.Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(bannerPager, scroller);
		} catch (Exception e) {
		}
	}

	/**
	 * Inflates the quick-entry header and gives each of its four entries its own click listener
	 * holding this fragment.
	 */
	private void initQuickEnterView() {
		quickEnterLayout = (LinearLayout) LayoutInflater.from(hostActivity).inflate(R.layout.home_quicklyenter, null);
		collectEntry = (LinearLayout) quickEnterLayout.findViewById(R.id.quickenter_mycollect);
		orderEntry = (LinearLayout) quickEnterLayout.findViewById(R.id.quickenter_myorder);
		feedbackEntry = (LinearLayout) quickEnterLayout.findViewById(R.id.quickenter_feedback);
		helpEntry = (LinearLayout) quickEnterLayout.findViewById(R.id.quickenter_help);

		collectEntry.setOnClickListener(new CollectClickListener(this));
		orderEntry.setOnClickListener(new OrderClickListener(this));
		feedbackEntry.setOnClickListener(new FeedbackClickListener(this));
		helpEntry.setOnClickListener(new HelpClickListener(this));
	}

	/**
	 * Clears the banner views, rebuilds them only when the manager has banner data, and then makes
	 * sure the main list has its adapter. The adapter is created once and then reattached.
	 */
	public void refreshMainList() {
		bannerViews.clear();
		if (homeDataManager.bannerList.size() > 0)
			refreshBanner();

		if (homeDataManager.hotGoodsList.size() > 0) {

		}



		if (mainAdapter == null) {
			mainAdapter = new HomeListAdapter(hostActivity, homeDataManager);
		}
		mainList.setAdapter(mainAdapter);
	}


	/**
	 * Makes one ImageView per advertisement, loads its thumbnail, stores the advertisement's JSON
	 * in the view tag for the click listener and sets the pager to its start position. If
	 * serialising to JSON fails, the view keeps no tag.
	 */
	public void refreshBanner() {
		bannerViews.clear();                       //必须，图片清空
		// With exactly two banners the pair is added twice, giving four views in the order A, B,
		// A, B. Any other count gives one view per banner.
		if (homeDataManager.bannerList.size() == 2) {
			int doubleSize = 2;
			for (int i = 0; i < doubleSize; i++) {
				for (int j = 0; j < homeDataManager.bannerList.size(); j++) {
					Advertisement advertisement = homeDataManager.bannerList.get(j);
					bannerItemView = (ImageView) LayoutInflater.from(hostActivity).inflate(R.layout.banner_imageview, null);
					ImageLoaderHelper.getInstance(hostActivity)
							.displayImage(bannerItemView, advertisement.getPhoto().getThumb());
					try {
						bannerItemView.setTag(advertisement.toJson().toString());
					} catch (JSONException e) {
					}
					bannerItemView.setOnClickListener(new BannerClickListener(this));
					bannerViews.add(bannerItemView);
				}
			}
		} else {
			int singleSize = 1;
			for (int i = 0; i < singleSize; i++) {
				for (int j = 0; j < homeDataManager.bannerList.size(); j++) {                              //获取banner合集的size
					Advertisement advertisement = homeDataManager.bannerList.get(j);
					bannerItemView = (ImageView) LayoutInflater.from(hostActivity).inflate(R.layout.banner_imageview, null);
					ImageLoaderHelper.getInstance(hostActivity)
							.displayImage(bannerItemView, advertisement.getPhoto().getThumb());
					try {
						bannerItemView.setTag(advertisement.toJson().toString());
					} catch (JSONException e) {
					}
					bannerItemView.setOnClickListener(new BannerClickListener(this));
					bannerViews.add(bannerItemView);
				}
			}
		}

		// The dots are built after bannerViews is filled, because their visibility depends on the
		// view count.
		if (pointsEnabled)
			refreshPointIndicator();
		bannerAdapter.viewList = bannerViews;
		bannerPager.setAdapter(bannerAdapter);
		// The start position is a multiple of the view count, for example 3000 for three views,
		// well away from position 0.
		final int itemIndex = 1000 * bannerViews.size();                       //定位中间图片
		bannerPager.setCurrentItem(itemIndex);
		bannerAdapter.notifyDataSetChanged();
		// A new Message has what 0, and the literal string is the same interned object each time.
		// This lets removeMessages(0, "切换") elsewhere match and cancel it.
		Message message = new Message();
		message.obj = "切换";
		slideHandler.sendMessage(message);
	}

	/**
	 * Builds one dot per banner, not per view. With two banners there are four views but two dots.
	 * The container is hidden when there is exactly one view and is empty when there are none.
	 */
	public void refreshPointIndicator() {
		Resources res = getResources();
		pointContainer.removeAllViews();
		if (bannerViews.size() != 0) {
			if (bannerViews.size() == 1) {                                   //如果轮播图只有张一个图片,去掉圆点
				pointContainer.setVisibility(View.INVISIBLE);
			} else {
				pointContainer.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < homeDataManager.bannerList.size(); i++) {
				View point = new View(hostActivity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						(int) res.getDimension(R.dimen.default_pointwidth),
						(int) res.getDimension(R.dimen.default_pointwidth));
				layoutParams.setMargins((int) res.getDimension(R.dimen.default_pointdistance), 0,
						(int) res.getDimension(R.dimen.default_pointdistance), 0);
				point.setLayoutParams(layoutParams);
				point.setBackgroundResource(R.drawable.selector_point_bg);
				// Every dot starts disabled, and the selector background draws that state.
				point.setEnabled(false);
				pointContainer.addView(point);
			}
		}
	}

	/**
	 * Using the smaller of width and height keeps the banner width the same in portrait and
	 * landscape; for example, a 1080x1920 display gives 1080.
	 */
	public int getScreenMinSize() {
		return Math.min(hostActivity.getWindowManager().getDefaultDisplay().getWidth(), hostActivity.getWindowManager().getDefaultDisplay().getHeight());
	}

	public int getScreenMaxSize() {
		return Math.max(hostActivity.getWindowManager().getDefaultDisplay().getWidth(), hostActivity.getWindowManager().getDefaultDisplay().getHeight());
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();

		// Guards against registering with EventCenter on every resume. The flag is reset, and the
		// fragment unregistered, in onStop when the app has left the foreground and in onDestroy.
		if (!listenerRegistered) {
			listenerRegistered = true;
			EventCenter.register(this);
		}
		if (UserSessionManager.getInstance() == null) {
			new UserSessionManager(hostActivity).requestUserInfo(messageHandler);
		}
		// An empty uid means no user is stored, which gives the default avatar. A stored uid with
		// no cached bitmap gives the light placeholder.
		userId = userPrefs.getString("uid", "");
		if ("".equals(userId)) {
			avatarView.setImageResource(R.drawable.profile_no_avarta_icon);
		} else {
			avatarBitmap = AvatarCache.getInstance().getAvatar(userId);
			if (avatarBitmap == null) {
				LogUtil.log("文件不存在");
				avatarView.setImageResource(R.drawable.profile_no_avarta_icon_light);
			} else {
				avatarView.setImageBitmap(avatarBitmap);
			}
		}
		// contextManager is set in onCreateView, so this relies on onCreateView having run first.
		contextManager.refresh(messageHandler);
		MobclickAgent.onPageStart("Home");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listenerRegistered = false;
		EventCenter.unregister(this);
	}

	/**
	 * Pull-to-refresh: pending slide messages are cancelled first, then both data requests are
	 * sent again and their results arrive on messageHandler.
	 */
	@Override
	public void onRefresh(int code) {
		isRefreshing = true;
		slideHandler.removeMessages(0, "切换");
		homeDataManager.requestHomeData(messageHandler);
		homeDataManager.requestHomeGoods(messageHandler);
	}

	@Override
	public void onLoadMore(int code) {

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Home");
	}

	@Override
	public void onStop() {
		super.onStop();
		if (!isAppInForeground()) {
			listenerRegistered = false;
			EventCenter.unregister(this);
		}
	}

	/**
	 * Returns true only when a running process with this app's package name has
	 * IMPORTANCE_FOREGROUND. A null process list or no match gives false.
	 */
	public boolean isAppInForeground() {
		ActivityManager am = (ActivityManager) hostActivity.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = hostActivity.getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		if (procList != null) {
			for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
				if (procInfo.processName.equals(packageName) &&
						procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onMessageResponse(String key, JSONObject params) throws JSONException {

	}

	@Override
	public void onAction(boolean isSuccess) {

	}

	/**
	 * Removes queued slide messages so slideHandler does not act on this fragment after it leaves
	 * its activity.
	 */
	@Override
	public void onDetach() {

		slideHandler.removeMessages(0, "切换");
		super.onDetach();
	}

	/**
	 * A Scroller that replaces every requested scroll duration with its own value, 800 ms unless
	 * setDuration changes it. initBannerView installs it into the banner pager.
	 */
	public class DurationScroller extends Scroller {

		private int duration = 800;

		public DurationScroller(Context context) {
			super(context);
		}

		public DurationScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			// Ignore received duration, use fixed one instead
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		/**
		 * This affects only scrolls started after the call; a scroll already running keeps its
		 * duration.
		 */
		public void setDuration(int time) {
			duration = time;
		}
	}

}
