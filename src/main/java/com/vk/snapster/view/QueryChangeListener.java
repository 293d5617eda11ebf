package com.vk.snapster.view;

/**
 * VkSearchView reports each edit of its text and each submitted (search key) query.
 */
public interface QueryChangeListener {

    void onQueryChanged(String query);

    void onQuerySubmitted(String query);
}
