/*
 * Sends a multipart form POST over HTTP/1.1. Each entry left in the map becomes a UTF-8 text part,
 * and an optional File taken from the map becomes a part named image. Returns the response, or
 * null when execution throws an IOException.
 */
package com.bratanix.core.beans.requests;

import com.bratanix.core.beans.Constants;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

public class PostQueryWithUpload implements Query {

	@Override
	public HttpResponse sendQuery(Map<String, Object> data, String url, Map<String, String> headers) {
		// remove reads the file entry and also deletes it, so it is not sent again as a text part;
		// data must not be null.
		File file = (File) data.remove(Constants.FILE);
		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
	             HttpVersion.HTTP_1_1);

	    HttpPost httppost = new HttpPost(url);
	    HttpResponse response = null;
		try {
			MultipartEntity entity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			Set<String> keys = data.keySet();
			for (String key : keys) {
				try {
					// Each value is cast to String, so any remaining non-string value throws
					// ClassCastException.
					entity.addPart(key, new StringBody((String) data.get(key), Charset.forName(HTTP.UTF_8)));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Without a file, only the text parts are sent.
			if(file != null){
				entity.addPart("image", new FileBody(file));
			}
			httppost.setEntity(entity);
			response =  httpclient.execute(httppost);
		} catch (IOException e) {
			e.printStackTrace();
		} 
		return response;
	}

}
