/*
 * Carries out a deletion confirmed in SavedFiltersFragment.confirmDelete. It removes the filter
 * from one of the fragment's two lists and writes that list back through FilterCatalog. It also
 * tells the adapter which rows went away.
 */
package com.vk.snapster.ui.filtermanager;

import android.content.DialogInterface;

import com.vk.api.model.ApiFilterWrapper;
import com.vk.snapster.filters.FilterCatalog;

class DeleteFilterClickListener implements DialogInterface.OnClickListener {

    final SavedFiltersFragment owner;

    final boolean isTemp;

    final ApiFilterWrapper filterWrapper;

    final int position;

    DeleteFilterClickListener(SavedFiltersFragment owner, boolean isTemp, ApiFilterWrapper filterWrapper,
            int position) {
        this.owner = owner;
        this.isTemp = isTemp;
        this.filterWrapper = filterWrapper;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // isTemp true selects savedFilters with saveSavedFilters; false selects tempFilters with
        // saveFilters.
        if (isTemp) {
            owner.savedFilters.remove(filterWrapper);
            FilterCatalog.getInstance().saveSavedFilters(owner.savedFilters);
            // When the last saved filter is removed, a range of three rows from position 0 is
            // reported removed instead of just the clicked position.
            if (owner.savedFilters.size() == 0) {
                owner.adapter.notifyItemRangeRemoved(0, 3);
            } else {
                owner.adapter.notifyItemRemoved(position);
            }
        } else {
            owner.tempFilters.remove(filterWrapper);
            owner.adapter.notifyItemRemoved(position);
            FilterCatalog.getInstance().saveFilters(owner.tempFilters);
        }
    }
}
