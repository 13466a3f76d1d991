/*
 * Carries an operation's outcome: a result code, an optional payload and id, and a set of error
 * messages with no duplicates. A separate failed flag is kept in step with the code by the
 * code-taking constructor and setResultCode. Any recorded message also counts as failure in
 * hasError and isFailed.
 */
package com.bratanix.core.beans;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Result <T>{

	private ResultCode resultCode = ResultCode.SUCCESS;
	/**
	 * Created on the first added message; as a HashSet it stores a duplicate message once and does
	 * not keep insertion order.
	 */
	private Set<String> errorList;
	private T resultObject;
	private String resultObjectId = null;
	private boolean failed = false;

	public Result() {}

	public Result(ResultCode code) {
		this.resultCode = code;
		if (!ResultCode.SUCCESS.equals(code)) {
			this.failed = true;
		}
	}

	/**
	 * Leaves the code at SUCCESS and the failed flag false.
	 */
	public Result(T resultObj) {
		this.resultObject = resultObj;
	}

	/**
	 * Each entry adds one message; for example, key age with value 5 gives "Property age has wrong
	 * value: 5". A null map throws.
	 */
	public Result(ResultCode code, Map<String, Object> wrongProperties) {
		this(code);
		for (String property : wrongProperties.keySet()) {
			this.addErrorMessage("Property " + property + " has wrong value: " + wrongProperties.get(property));
		}
	}

	public boolean hasError() {
		// True when the flag is set or at least one message exists, even if the code is still
		// SUCCESS.
		return (failed || (errorList != null && errorList.size() > 0));
	}
	
	public boolean isFailed(){
		return (failed || (errorList != null && errorList.size() > 0));
	}

	public T getResultObject() {
		return this.resultObject;
	}

	public void setResultObject(T resultObject) {
		this.resultObject = resultObject;
	}

	public List<String> getErrorList() {
		// Returns a fresh copy, so changes the caller makes to it do not reach this result.
		return errorList == null ? new ArrayList<String>() : new ArrayList<String>(errorList);
	}

	public String getResultObjectId() {
		return this.resultObjectId;
	}

	public ResultCode getCode() {
		return this.resultCode;
	}

	/**
	 * A non-success code that is already set is kept; only SUCCESS is replaced with FAIL.
	 */
	public void setAsFailed(){
		if(ResultCode.SUCCESS.equals(resultCode)){
			resultCode = ResultCode.FAIL;
		}
		this.failed = true;
	}
	
	public Result<T> setResultCode(ResultCode resultCode) {
		this.resultCode = resultCode;
		if (ResultCode.SUCCESS.equals(resultCode)) {
			this.failed = false;
		} else {
			this.failed = true;
		}
		return this;
	}

	public void setResultObjectId(String resultObjectId) {
		this.resultObjectId = resultObjectId;
	}

	/**
	 * Changes only the flag; resultCode stays as it is.
	 */
	public void setFailed(boolean isFailed) {
		this.failed = isFailed;
	}

	public void addErrorMessage(String message) {
		if (this.errorList == null) {
			this.errorList = new HashSet<String>();
		}
		this.errorList.add(message);
	}

	public void addErrorMessages(List<String> messages) {
		if (this.errorList == null) {
			this.errorList = new HashSet<String>();
		}
		// A null list still creates the empty set but adds nothing to it.
		if (messages != null) {
			this.errorList.addAll(messages);
		}
	}
}
