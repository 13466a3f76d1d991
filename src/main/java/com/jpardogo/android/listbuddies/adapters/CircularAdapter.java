/*
 * Each grid cell is an ImageView that is built only once and then reused. Every call to getView
 * starts a fresh Picasso load for the cell's current position. The URL is IMAGE_URL, a slash, then
 * the item's file name; for example, crowd.png gives IMAGE_URL/crowd.png.
 */
package com.jpardogo.android.listbuddies.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bratanix.core.beans.Constants;
import com.bratanix.core.beans.PicassoCache;
import com.jpardogo.android.listbuddies.models.Image;

import java.util.List;

/**
 * Grid adapter showing one picture per image, itemHeight pixels high, loaded from the image
 * server through the shared Picasso.
 */
public class CircularAdapter extends ArrayAdapter<Image> {

    private int itemHeight;

    public CircularAdapter(Context context, int itemHeight, List<Image> images) {
        super(context, 0, images);
        this.itemHeight = itemHeight;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled view keeps the height and crop it was given when first built. So changing
        // itemHeight later does not resize cells that already exist.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The load runs for recycled views too, so a reused cell gets the picture for its new
        // position. Picasso ties each request to its target view, so a new load replaces the
        // earlier one on that view.
        PicassoCache.getPicassoInstance(getContext())
                .load(Constants.IMAGE_URL + "/" + getItem(position).getFileName())
                .into(imageView);
        return imageView;
    }
}
