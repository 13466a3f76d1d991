package com.bratanix.core.beans.util;

import com.bratanix.core.beans.Constants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a response body into text.
 */
public class JsonUtil {

	/**
	 * Reads the whole stream as UTF-8, line breaks dropped, and closes it.
	 */
	public static StringBuilder inputStreamToString(InputStream inputStream) throws IOException {
		StringBuilder result = new StringBuilder();
		// Decodes as UTF-8 whatever charset the response declares.
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Constants.UTF_8));
		try {
			String line;
			// readLine strips the line ends, so "a\nb" comes back as "ab".
			while ((line = reader.readLine()) != null) {
				result.append(line);
			}
		} finally {
			// Closing the reader also closes the given stream, even when reading fails.
			reader.close();
		}
		return result;
	}
}
