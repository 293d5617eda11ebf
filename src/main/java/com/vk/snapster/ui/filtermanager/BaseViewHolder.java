package com.vk.snapster.ui.filtermanager;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;

/**
 * A row of the filter list. It is draggable so the drag manager can move it.
 */
abstract class BaseViewHolder<T> extends AbstractDraggableItemViewHolder {

    BaseViewHolder(SavedFiltersFragment owner, View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}
