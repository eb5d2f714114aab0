/*
 * Runs the home screen inside the main activity against the server. It covers the banners and
 * their dots, the hot goods grid, the category rows, pull to refresh, timed banner sliding, and
 * the buttons that open other screens or the menu. Tests change server.data to shape what the next
 * load returns.
 */
package com.telnotix.hamster.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ecmoban.android.babao.R;
import com.telnotix.ShopCase;
import com.telnotix.event.EventCenter;
import com.telnotix.hamster.activity.*;
import com.telnotix.hamster.adapter.CirculatoryPagerAdapter;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

public class HomeFragmentTest extends ShopCase {
    TelnoTixMainActivity activity;
    HomeFragment home;

    void start() {
        activity = Robolectric.buildActivity(TelnoTixMainActivity.class).setup().get();
        home = activity.homeFragment;
        // Banners and categories arrive in separate replies, so waiting on only one would race the
        // other.
        await(() -> home.homeDataManager.categoryGoodsList.size() > 0 && home.homeDataManager.bannerList.size() > 0);
    }

    int pages() {
        return ((CirculatoryPagerAdapter) home.bannerPager.getAdapter()).viewList.size();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started, or null.
     */
    Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every event uses x 100 with downTime and meta state 0, and only the action and y change.
     */
    void touch(int action, int y) {
        home.mainList.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
    }

    /**
     * Moves the looper clock forward and runs any delayed messages that fall due, such as the
     * banner slide.
     */
    void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsBannersHotGoodsAndCategoryRows() {
        start();
        // Two banners give four pager views but only two dots.
        assertEquals(4, pages());
        assertEquals(2, home.pointContainer.getChildCount());
        assertEquals(View.VISIBLE, home.pointContainer.getVisibility());
        GridView hot = (GridView) activity.findViewById(R.id.myhot_item);
        assertEquals(4, hot.getAdapter().getCount());
        assertEquals("华为智能手机", ((TextView) hot.getChildAt(0).findViewById(R.id.goods_item_name)).getText().toString());
        assertEquals(3, home.mainAdapter.getCount());
        // Row 1 is the second category, which has two goods in its grid.
        View row = home.mainAdapter.getView(1, null, home.mainList);
        assertEquals("服装", ((TextView) row.findViewById(R.id.home_item_name)).getText().toString());
        assertEquals(2, ((GridView) row.findViewById(R.id.home_item_grid)).getAdapter().getCount());
    }

    @Test
    public void oneBannerHidesTheDots() throws Exception {
        // Dropping the second banner before start leaves one page, and the dots become INVISIBLE
        // rather than GONE.
        server.data.getJSONArray("player").remove(1);
        start();
        assertEquals(1, pages());
        assertEquals(View.INVISIBLE, home.pointContainer.getVisibility());
    }

    @Test
    public void dragPastHeaderReloadsBothAndHeaderGoesBack() throws Exception {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // as on a phone
        start();
        // These are changed after the first load, so the refreshed sizes, 3 hot goods and 2
        // categories, show that both requests ran again.
        server.data.getJSONArray("hot").remove(0);
        server.data.getJSONArray("categories").remove(2);
        // Position 0 of the list adapter is the header whose height follows the drag.
        View header = home.mainList.getAdapter().getView(0, null, home.mainList);
        // A downward drag in steps from y 10 to 400 grows the header past 100 px before release.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 60);
        touch(MotionEvent.ACTION_MOVE, 100);
        touch(MotionEvent.ACTION_MOVE, 400);
        idleFor(20);
        assertTrue(header.getHeight() > 100);
        touch(MotionEvent.ACTION_UP, 400);
        // Releasing after that drag starts a refresh, and the flag is clear again once both
        // reloaded lists are in.
        assertTrue(home.isRefreshing);
        await(() -> home.homeDataManager.categoryGoodsList.size() == 2 && home.homeDataManager.hotGoodsList.size() == 3);
        assertFalse(home.isRefreshing);
        idleFor(20);
        // Once the refresh is done, the header goes back to zero height within 20 ms of looper
        // time.
        assertEquals(0, header.getHeight());
    }

    @Test
    public void bannerSlidesEvery3sAndItsDotFollows() {
        start();
        int item = home.bannerPager.getCurrentItem();
        // The first slide is 3000 ms after it was queued, so nothing has moved at 2500 ms and the
        // pager is one page on by 3500 ms.
        idleFor(2500);
        assertEquals(item, home.bannerPager.getCurrentItem());
        idleFor(1000);
        assertEquals(item + 1, home.bannerPager.getCurrentItem());
        assertEquals(800, home.scroller.getDuration()); // the pager scrolls through the fragment's scroller
        // The dot follows the page modulo the banner count, so with two banners page 3 lights dot
        // 1 and disables dot 0.
        int dot = (item + 1) % 2;
        assertTrue(home.pointContainer.getChildAt(dot).isEnabled());
        assertFalse(home.pointContainer.getChildAt(1 - dot).isEnabled());
        assertEquals(dot, home.selectedIndex);
    }

    @Test
    public void refreshLeavesASingleSlideLoop() {
        start();
        // The lists are cleared so that the await can only succeed on data from the refresh.
        home.homeDataManager.hotGoodsList.clear();
        home.homeDataManager.categoryGoodsList.clear();
        home.onRefresh(0);
        await(() -> home.homeDataManager.categoryGoodsList.size() > 0 && home.homeDataManager.hotGoodsList.size() > 0);
        int item = home.bannerPager.getCurrentItem();
        idleFor(7500); // two loops would give four
        // 7500 ms holds two 3-second slides. SlideHandler removes any queued slide before posting
        // the next, so a refresh cannot run a second loop beside the first.
        assertEquals(item + 2, home.bannerPager.getCurrentItem());
    }

    @Test
    public void bannerTapOpensItsGoods() {
        start();
        ((CirculatoryPagerAdapter) home.bannerPager.getAdapter()).viewList.get(1).performClick();
        // View 1 opens goods 5 through GoodDetailActivity with the good_id extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(5, intent.getIntExtra("good_id", 0));
    }

    @Test
    public void avatarIsLightIconAndTogglesMenu() {
        start();
        // avatarView is static. With uid 1 stored the light no-avatar icon is expected, and the
        // next test expects the plain one when no uid is stored.
        assertEquals(R.drawable.profile_no_avarta_icon_light, shadowOf(HomeFragment.avatarView.getDrawable()).getCreatedFromResId());
        // The top list button toggles the static sliding menu open and then shut.
        click(R.id.top_view_list);
        assertTrue(TelnoTixMainActivity.slidingMenu.isMenuShowing());
        click(R.id.top_view_list);
        assertFalse(TelnoTixMainActivity.slidingMenu.isMenuShowing());
    }

    @Test
    public void avatarWithoutUidIsNoAvatarIcon() {
        // Removes the uid that ShopCase stored before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit().remove("uid").commit();
        start();
        assertEquals(R.drawable.profile_no_avarta_icon, shadowOf(HomeFragment.avatarView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchBoxShowsSearch() {
        start();
        click(R.id.search_input);
        // idleFor(0) runs the fragment transaction that the click queued.
        idleFor(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SearchFragment);
    }

    @Test
    public void menuSearchThenBackShowsHome() throws Exception {
        start();
        click(R.id.tosearch);
        idleFor(0);
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // EventCenter keeps its listeners in a private static list, read here by reflection, and
        // the home fragment is removed from it when it is replaced.
        java.lang.reflect.Field f = EventCenter.class.getDeclaredField("listeners");
        f.setAccessible(true);
        List<?> listeners = (List<?>) f.get(null);
        assertFalse(listeners.contains(home)); // 离开时注销
        // Waits until the search screen has built its keyword buttons before going back.
        await(() -> search.keywordButtons != null);
        click(R.id.backmain);
        idleFor(0);
        assertSame(home, activity.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertNotNull(activity.findViewById(R.id.home_listview));
        // Going back restores the same fragment instance with its list view rebuilt, registered
        // exactly once rather than twice.
        assertEquals(1, Collections.frequency(listeners, home));
    }

    @Test
    public void scanAndQuickEntriesStartTheirScreens() {
        start();
        // The scan button sends an implicit intent with the scanner action instead of naming a
        // class.
        assertEquals("com.google.zxing.client.android.SCAN", click(R.id.top_view_zxing).getAction());
        assertEquals(CollectActivity.class.getName(), click(R.id.quickenter_mycollect).getComponent().getClassName());
        assertEquals(OrderListActivity.class.getName(), click(R.id.quickenter_myorder).getComponent().getClassName());
        assertEquals(FeedbackActivity.class.getName(), click(R.id.quickenter_feedback).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), click(R.id.quickenter_help).getComponent().getClassName());
    }
}
