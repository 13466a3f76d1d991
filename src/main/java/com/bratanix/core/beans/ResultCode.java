package com.bratanix.core.beans;

/**
 * Outcome codes a Result carries; anything but SUCCESS marks it as failed.
 */
public enum ResultCode {
	/**
	 * setAsFailed turns SUCCESS into FAIL but leaves BAD_CREDENTIALS as it is.
	 */
	SUCCESS, FAIL, BAD_CREDENTIALS
}
