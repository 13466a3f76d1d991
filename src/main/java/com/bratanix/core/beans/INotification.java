/*
 * Callback interface that receives a typed result once an asynchronous operation has finished.
 */
package com.bratanix.core.beans;

public interface INotification<T> {
	public void onPostExecute(T result);
}
