/*
 * Fills a fresh DisplayMetrics from the activity's default display and returns its width in
 * pixels.
 */
package com.jpardogo.android.listbuddies.Utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen measures the layouts are sized from.
 */
public class Utils {

	public static int getScreenWidth(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
}
