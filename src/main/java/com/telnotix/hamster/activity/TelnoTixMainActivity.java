/*
 * Hosts the home screen in the content area, with a sliding menu holding MenuRightFragment.
 * switchContent swaps the content fragment and slides the menu shut. The menu sits in a static
 * field so that listeners can toggle it without holding the activity.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ecmoban.android.babao.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.telnotix.hamster.fragment.HomeFragment;
import com.telnotix.hamster.fragment.MenuRightFragment;

/*
* 主界面：内容区显示首页，右侧为滑动菜单
* */

public class TelnoTixMainActivity extends BaseActivity {

    /**
     * Static and reassigned on each onCreate, so it refers to the most recently created activity's
     * menu.
     */
    public static SlidingMenu slidingMenu;
    /**
     * Kept as one instance so the back-to-main listener returns to this same home fragment.
     */
    public HomeFragment homeFragment = new HomeFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_content);
        // 菜单须在碎片创建视图之前建好：首页会调用 addIgnoredView
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMenu(R.layout.menu_frame);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, homeFragment)
                .replace(R.id.menu_frame, new MenuRightFragment())
                .commit();
    }

    public void switchContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        slidingMenu.showContent();
    }
}
