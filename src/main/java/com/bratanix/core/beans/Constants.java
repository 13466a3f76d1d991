/*
 * Holds shared string constants: HTTP header names and values, two server base addresses, log
 * tags, and the map key under which an upload file is passed.
 */
package com.bratanix.core.beans;

public class Constants {
	
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String URL = "http://wallpapers.example/WallpaperWeb";
	public static final String QUERY_TAG = "query";
	/**
	 * JsonQuery uses this both as the key it looks up in the caller's header map and as the
	 * request header name.
	 */
	public static final String COOKIES = "cookie";
	public static final String ERROR_TAG = "error";
	public static final String INFO_TAG = "info";
	/**
	 * PostQueryWithUpload takes the File stored under this key out of the data map before it
	 * builds the text parts.
	 */
	public static final String FILE = "file";
	public static final String UTF_8 = "UTF-8";
	public static final String APPLICATION_JSON = "application/json;charset=UTF-8";
	public static final String IMAGE_URL = "http://wallpapers.example/RockWallpapers";

}
