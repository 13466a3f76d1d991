package com.bratanix.core.beans;

/**
 * Callback interface that signals a task has completed, without passing any result.
 */
public interface ITaskNotification {
	public void completed(); 
}
