/*
 * Keeps each category's image list as a JSON string, plus one "showed" flag, in a private
 * SharedPreferences file. setCategoryImages turns a list into JSON with Jackson and stores it
 * under the category name. getImages parses that string back and replaces a value it cannot read
 * with an empty list. Every write calls commit, which writes to disk before it returns.
 */
package com.jpardogo.android.listbuddies.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jpardogo.android.listbuddies.models.Image;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Preferences {
    private static final String SHOWED = "showed";
    private SharedPreferences preferences = null;
    /**
     * One Jackson mapper is reused for all reads and writes made through this instance.
     */
    private ObjectMapper mapper = null;

    public Preferences(Context context) {
        this.preferences = context.getSharedPreferences("rockwallpapers",
                Context.MODE_PRIVATE);
        mapper = new ObjectMapper();
    }

    public void setCategoryImages(String categoryName, List<Image> images) {

        SharedPreferences.Editor editor = preferences.edit();
        try {
            // If serialization fails, only the stack trace is printed, and the commit below then
            // leaves the old value for this category unchanged.
            editor.putString(categoryName, mapper.writeValueAsString(images));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    public List<Image> getImages(String categoryName) {
        // A category with nothing stored is read as the default empty string and goes through the
        // same parse.
        String json = preferences.getString(categoryName, "");
        List<Image> images = null;
        try {
            images = mapper.readValue(json,
                    mapper.getTypeFactory().constructCollectionType(List.class,
                            Image.class));
        } catch (IOException e) {
            e.printStackTrace();
            // Unreadable stored value: reset it to an empty list
            setCategoryImages(categoryName, new ArrayList<Image>());
            // A fresh empty list is returned instead of null, so callers can iterate the result
            // without a null check.
            images = new ArrayList<Image>();
        }
        return images;
    }

    public void setShowed(boolean showed) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOWED, showed);
        editor.commit();
    }

    public boolean isShowed() {
        // Reads false until setShowed has been called.
        return preferences.getBoolean(SHOWED, false);
    }
}
