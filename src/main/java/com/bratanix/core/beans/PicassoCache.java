/*
 * Lazily creates one process-wide Picasso instance backed by an LRU memory cache sized for the
 * given context, and hands that same instance out on later calls.
 */
package com.bratanix.core.beans;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

public class PicassoCache {

	private static Picasso picassoInstance = null;

	/**
	 * Runs only to assign the static field; the PicassoCache object it constructs is thrown away.
	 */
	private PicassoCache(Context context) {
		Picasso.Builder builder = new Picasso.Builder(context);
		LruCache picassoCache = new LruCache(context);
		builder.memoryCache(picassoCache);
		picassoInstance = builder.build();
	}

	/**
	 * The context is used only on the first call; later calls ignore it and return the stored
	 * instance.
	 */
	public static Picasso getPicassoInstance(Context context) {
		if (picassoInstance == null) {
			new PicassoCache(context);
			return picassoInstance;
		} else {
			return picassoInstance;
		}

	}
}
