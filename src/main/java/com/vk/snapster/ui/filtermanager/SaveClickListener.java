/*
 * Opens the save-name dialog prefilled with the holder's filter name, with RenameFilterCallback as
 * the handler. Clicks before the holder is bound are ignored.
 */
package com.vk.snapster.ui.filtermanager;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

    final FilterViewHolder holder;

    final SavedFiltersFragment owner;

    SaveClickListener(FilterViewHolder holder, SavedFiltersFragment owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (holder.filter != null) {
            holder.owner.showSaveDialog(holder.filter.name, new RenameFilterCallback(this));
        }
    }
}
