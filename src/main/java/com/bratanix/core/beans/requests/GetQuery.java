package com.bratanix.core.beans.requests;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends a GET to the URL with the given headers and returns the raw response, or null on any I/O
 * or protocol failure.
 */
public class GetQuery implements Query {

	@Override
	public HttpResponse sendQuery(Map<String, Object> data, String url, Map<String, String> headers) {
		HttpGet httpget = new HttpGet(url);
		// With null headers the request goes out with none set; setHeader replaces an earlier
		// value of the same name.
		if (headers != null) {
			for (Map.Entry<String, String> header : headers.entrySet()) {
				httpget.setHeader(header.getKey(), header.getValue());
			}
		}
		try {
			// A new client for each call; an unreachable server ends here as null, not as an
			// exception.
			return new DefaultHttpClient().execute(httpget);
		} catch (IOException e) {
			return null;
		}
	}

}
