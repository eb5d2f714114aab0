/*
 * Common base for the activities: after the framework onCreate it sets up the process-wide
 * ImageLoader with its default configuration.
 */
package com.telnotix.hamster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/*
* 所有界面的基类：初始化图片加载器
* */

public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first activity created initialises it, using the application context rather
        // than the activity.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
    }
}
