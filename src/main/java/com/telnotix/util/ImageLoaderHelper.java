package com.telnotix.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/** Pictures by url through Universal Image Loader (set up by BaseActivity). */
public class ImageLoaderHelper {
	private static final ImageLoaderHelper instance = new ImageLoaderHelper();

	/**
	 * The context is ignored; all callers share the one instance.
	 */
	public static ImageLoaderHelper getInstance(Context context) {
		return instance;
	}

	public void displayImage(ImageView view, String url) {
		// The library takes the url first and the view second.
		ImageLoader.getInstance().displayImage(url, view);
	}
}
