/*
 * Orders images by time with the newest first, because the second argument's time is compared
 * against the first's.
 */
package com.jpardogo.android.listbuddies.Utils;

import com.jpardogo.android.listbuddies.models.Image;

import java.util.Comparator;

public class ImageComparator implements Comparator<Image> {

	@Override
	public int compare(Image src, Image dest) {
		return dest.getTime().compareTo(src.getTime());
	}
	
}
