/*
 * User collection from the API; hasValidItems checks for a non-null, non-empty list.
 */
package com.vk.api.collection;

import com.vk.api.model.ApiUser;

import java.util.ArrayList;

public class ApiUsers {
    public int count;
    public ArrayList<ApiUser> items;

    public boolean hasValidItems() {
        return items != null && items.size() > 0;
    }
}
