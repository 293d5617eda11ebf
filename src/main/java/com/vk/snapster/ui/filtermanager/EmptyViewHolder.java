/*
 * Holder for a row with no data. bind ignores its item, so the row shows only its inflated view.
 */
package com.vk.snapster.ui.filtermanager;

import android.view.View;

class EmptyViewHolder extends com.vk.snapster.ui.filtermanager.BaseViewHolder<Object> {

    public EmptyViewHolder(SavedFiltersFragment owner, View v) {
        super(owner, v);
        this.owner = owner;
    }

    @Override public void bind(Object item) {
        // nothing to do
    }

    final SavedFiltersFragment owner;
}
