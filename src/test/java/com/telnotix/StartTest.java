/*
 * Checks the layout after start-up. The home fragment fills the content frame, a MenuRightFragment
 * fills the menu frame, and the menu frame's direct parent is the static slidingMenu.
 */
package com.telnotix;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ecmoban.android.babao.R;
import com.telnotix.hamster.activity.TelnoTixMainActivity;
import com.telnotix.hamster.fragment.MenuRightFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ShopCase {
    @Test
    public void startShowsHomeInContentAndMenuInSlidingMenu() {
        TelnoTixMainActivity a = Robolectric.buildActivity(TelnoTixMainActivity.class).setup().get();
        assertSame(a.homeFragment, a.getSupportFragmentManager().findFragmentById(R.id.content_frame));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof MenuRightFragment);
        // assertSame on getParent shows that the menu frame was placed inside the sliding menu
        // view itself, not inside some wrapper.
        assertSame(TelnoTixMainActivity.slidingMenu, a.findViewById(R.id.menu_frame).getParent());
    }
}
