/*
 * Photo collection whose precompile step calls compileText on each photo; a null or empty list is
 * left alone.
 */
package com.vk.api.collection;

import com.vk.api.model.ApiPhoto;

import java.util.ArrayList;

public class ApiPhotos {
    public int count;
    public ArrayList<ApiPhoto> items;

    public boolean hasValidItems() {
        return items != null && items.size() > 0;
    }

    public void precompile() {
        if (hasValidItems()) {
            for (ApiPhoto photo : items) {
                photo.compileText();
            }
        }
    }
}
