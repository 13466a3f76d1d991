package com.jpardogo.android.listbuddies.models;

import java.util.Set;

/**
 * A wallpaper as the server lists it: its file name, time and hash tags. selectedText holds the
 * one tag an autocomplete row stands for. Two images are equal when their file names are.
 */
public class Image implements Cloneable {
    private String fileName;
    /**
     * Boxed, so an image without a time keeps null rather than zero.
     */
    private Long time;
    private Set<String> hashTag;
    private String selectedText;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Set<String> getHashTag() {
        return hashTag;
    }

    public void setHashTag(Set<String> hashTag) {
        this.hashTag = hashTag;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    /**
     * A shallow copy: the clone shares the set of hash tags.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        Image other = (Image) o;
        // Only the file name counts, so one file with different tags is equal to itself; two null
        // names are equal too.
        return fileName == null ? other.fileName == null : fileName.equals(other.fileName);
    }

    @Override
    public int hashCode() {
        // Hashes the file name alone to match equals, so equal images land together in a set or
        // map.
        return fileName == null ? 0 : fileName.hashCode();
    }
}
