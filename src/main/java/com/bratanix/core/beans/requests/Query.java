/*
 * Contract for sending a data map with headers to a URL and returning the raw HTTP response.
 */
package com.bratanix.core.beans.requests;

import java.util.Map;

import org.apache.http.HttpResponse;

public interface Query {

	public HttpResponse sendQuery(Map<String, Object> data, String url, Map<String, String> headers);

}
