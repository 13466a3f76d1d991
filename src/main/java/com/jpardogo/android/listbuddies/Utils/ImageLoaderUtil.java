/*
 * Lazily builds one shared helper that initializes the Universal Image Loader with its default
 * configuration. It then loads URLs into image views with fixed display options and one shared
 * first-display listener.
 */
package com.jpardogo.android.listbuddies.Utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bratanix.core.beans.AnimateFirstDisplayListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageLoaderUtil {
	
	private DisplayImageOptions options;
	private AnimateFirstDisplayListener listener;
	private static ImageLoaderUtil imageLoaderUtil;
	
	/**
	 * The global ImageLoader must be initialized here before displayImage is called; the activity
	 * is used only to build the default configuration.
	 */
	private ImageLoaderUtil(Activity activity){
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
    	// Images are cached in memory and on disk, the view is cleared before each load, and EXIF
    	// orientation data is taken into account.
    	options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.build();
    	
    	listener = new AnimateFirstDisplayListener();
	}
	
	public static ImageLoaderUtil getInstance(Activity activity){
		// Only the first activity passed in is used; later arguments are ignored.
		if(imageLoaderUtil == null){
			imageLoaderUtil = new ImageLoaderUtil(activity);
		}
		return imageLoaderUtil;
	}
	
	public void loadImage(String url,ImageView image){
		ImageLoader.getInstance().displayImage(url, image, this.options,listener);
	}

}
