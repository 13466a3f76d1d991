/*
 * Sends a map as a JSON body in an HTTP POST through Apache HttpClient and returns the raw
 * response, or null when an I/O or protocol error is caught. sendQuery moves a cookie entry from
 * the caller's headers onto the request and arms a timer that aborts the request. It then sets
 * fixed headers and the UTF-8 JSON entity and executes the request on the calling thread. convert
 * builds the JSONObject, turning lists into arrays, and timeout builds the aborting timer.
 */
package com.bratanix.core.beans.requests;

import android.util.Log;

import com.bratanix.core.beans.Constants;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonQuery implements Query{

	@Override
	public HttpResponse sendQuery(final Map<String, Object> data,
			final String url, Map<String, String> headers) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		try {

			if (headers != null && headers.containsKey(Constants.COOKIES)){
				// remove also deletes the cookie entry from the caller's map, so the map no longer
				// holds it after this call.
				httppost.setHeader(Constants.COOKIES, headers.remove(Constants.COOKIES));
			}
			
			// Aborts the request from a daemon timer unless its response has come within 2 seconds.
			Timer timer = timeout(httppost, 2);
			httppost.setHeader(Constants.CONTENT_TYPE, Constants.APPLICATION_JSON);
			if (headers != null && headers.containsKey(Constants.COOKIES)){
				httppost.setHeader(Constants.COOKIES, headers.get(Constants.COOKIES));
			}
			httppost.setHeader("User-Agent", "Android app");
			httppost.setHeader("Accept", "*/*");
			httppost.setHeader("X-Requested-With", "XMLHttpRequest");
			httppost.setEntity(new StringEntity(convert(data).toString(),
					HTTP.UTF_8));
			HttpResponse response = httpclient.execute(httppost);
			// Cancelling once execute has returned stops the abort task from firing later against
			// a finished request.
			timer.cancel();
			return response;

		} catch (ClientProtocolException e) {
			Log.e(Constants.QUERY_TAG, url, e);
		} catch (IOException e) {
			Log.e(Constants.QUERY_TAG, url, e);
		}
		// Reached only after a logged exception, so callers must handle a null response.
		return null;
	}

	private JSONObject convert(Map<String, Object> data) {
		JSONObject result = null;
		// A null or empty map gives an empty object, which is sent as {}.
		if (data == null || data.size() == 0) {
			return new JSONObject();
		}
		result = new JSONObject();
		Set<String> keys = data.keySet();
		for (String key : keys) {
			try {
				Object value = data.get(key);
				// A List value becomes a JSONArray of its elements in order, so a list of "a" and
				// "b" becomes ["a","b"]; any other value is put as it is.
				if(value instanceof List){
					JSONArray array = new JSONArray();
					for(Object s : (List)value){
						array.put(s);
					}
					result.put(key, array);
				}else{
					result.put(key, value);
				}
			} catch (JSONException e) {
				Log.e(Constants.QUERY_TAG, e.getMessage());
			}
			

		}
		Log.d(Constants.QUERY_TAG, result.toString());
		return result;
		
	}


	/**
	 * time is in seconds and schedule takes milliseconds, so 2 gives a 2000 ms delay before abort.
	 */
	private Timer timeout(final HttpPost method, int time) {

        TimerTask timerTask = new TimerTask() {
            public void run() {
                if (method != null){
					method.abort();
				}
            }
        };

        // A daemon timer thread does not keep the JVM alive on its own.
        Timer mTimer = new Timer(true);
        mTimer.schedule(timerTask, time * 1000);
        return mTimer;

    }

}
