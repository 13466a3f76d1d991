/*
 * Mutable holder that pairs a list of image id strings with an Integer category id. The empty
 * constructor leaves both fields null until the setters fill them.
 */
package com.jpardogo.android.listbuddies.service;

import java.util.List;

public class Message {
    private List<String> imageIds;
    private Integer categoryId;

    public Message() {
    }

    public Message(List<String> imageIds, Integer categoryId) {
        // The list reference is kept as given, not copied.
        this.imageIds = imageIds;
        this.categoryId = categoryId;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
