/*
 * Holds one filter-strip row: the frame passed as itemView, also kept as container, plus its two
 * children. The children are the FilterItemView and the divider, and FilterAdapter shows exactly
 * one of them per bind.
 */
package com.vk.snapster.ui.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.libraries.imageeditor.view.FilterItemView;

public class FilterViewHolder extends RecyclerView.ViewHolder {
    final FilterAdapter adapter;
    public FrameLayout container;
    public View divider;
    public FilterItemView filterView;

    public FilterViewHolder(FilterAdapter filterAdapter, FrameLayout frameLayout, FilterItemView filterItemView, View view) {
        super(frameLayout);
        this.adapter = filterAdapter;
        this.container = frameLayout;
        this.filterView = filterItemView;
        this.divider = view;
    }
}
