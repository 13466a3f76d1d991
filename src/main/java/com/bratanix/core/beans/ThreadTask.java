package com.bratanix.core.beans;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

/**
 * AsyncTask base whose executeTask runs tasks in parallel where the platform allows.
 */
public abstract class ThreadTask<T, K, V> extends AsyncTask<T, K, V> {

	@SuppressLint("NewApi")
	public AsyncTask<T, K, V> executeTask(T... params) {
		// check which version of Android, and if Honeycomb or higher run
		// executeOnExecutor (allows parallel AsyncTasks), else execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// From API 11 plain execute runs tasks one after another, so the thread pool is chosen
			// to let them overlap.
			return super.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					params);
		} else {
			return super.execute(params);
		}
	}
	
}
