/*
 * Asks the fragment to confirm deleting the holder's current filter at its adapter position. It
 * always passes true, which picks the temp-filter message.
 */
package com.vk.snapster.ui.filtermanager;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {

    final FilterViewHolder holder;

    final SavedFiltersFragment owner;

    RemoveClickListener(FilterViewHolder holder, SavedFiltersFragment owner) {
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        holder.owner.confirmDelete(holder.filter, holder.getAdapterPosition(), true);
    }
}
