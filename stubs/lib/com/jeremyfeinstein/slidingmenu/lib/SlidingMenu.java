// Stand-in for the SlidingMenu library (not served by any registry): a frame that takes over the
// activity's content and holds one menu over it, shown or hidden by toggle(). No gestures.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int SLIDING_CONTENT = 1;
    private View menu;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMenu(int layout) {
        menu = LayoutInflater.from(getContext()).inflate(layout, this, false);
        menu.setVisibility(GONE);
        addView(menu);
    }

    /**
     * slideStyle is ignored here; the library attaches differently for SLIDING_WINDOW.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View above = content.getChildAt(0);
        content.removeView(above);
        addView(above, 0);
        content.addView(this);
    }

    public void toggle() {
        menu.setVisibility(isMenuShowing() ? GONE : VISIBLE);
    }

    public void showContent() {
        menu.setVisibility(GONE);
    }

    public boolean isMenuShowing() {
        return menu.getVisibility() == VISIBLE;
    }

    /** Only matters for swipe gestures, which this stand-in has none of. */
    public void addIgnoredView(View view) {
    }
}
