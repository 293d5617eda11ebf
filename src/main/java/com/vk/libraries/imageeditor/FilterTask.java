package com.vk.libraries.imageeditor;

import com.vk.libraries.imageeditor.filter.FilterChain;

/**
 * Runnable that passes the filter to view.view when it runs, on whichever thread runs it.
 */
class FilterTask implements Runnable {

    final FilterApplyTask view;
    final FilterChain filter;

    /**
     * Creates a task that applies the given filter to the task's view.
     *
     * @param view   The view
     * @param filter The filter
     */
    FilterTask(FilterApplyTask view, FilterChain filter) {
        this.view = view;
        this.filter = filter;
    }

    @Override
    public void run() {
        // The filter goes through setFilterInternal on the thread executing this task.
        view.view.setFilterInternal(filter);
    }
}
