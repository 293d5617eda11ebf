/*
 * Receives the chosen name for a filter. It renames the filter and moves it from savedFilters to
 * the front of tempFilters, saving both lists. It then redraws the whole adapter and posts
 * filtersChanged.
 */
package com.vk.snapster.ui.filtermanager;

import android.text.TextUtils;

import com.vk.snapster.android.core.EventIds;
import com.vk.libraries.notifications.NotificationCenter;
import com.vk.snapster.filters.FilterCatalog;

class RenameFilterCallback implements NameCallback {

    final SaveClickListener holder;

    RenameFilterCallback(SaveClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onNameChosen(String newName) {
        // An empty name keeps the filter's existing name.
        String filterName = TextUtils.isEmpty(newName) ? holder.holder.filter.name : newName;
        holder.holder.filter.name = filterName;
        // The filter leaves savedFilters before that list is saved, so it is not stored in both
        // lists.
        holder.holder.owner.savedFilters.remove(holder.holder.filter);
        FilterCatalog.getInstance().saveSavedFilters(holder.holder.owner.savedFilters);
        holder.holder.owner.tempFilters.add(0, holder.holder.filter);
        FilterCatalog.getInstance().saveFilters(holder.holder.owner.tempFilters);
        holder.holder.owner.adapter.notifyDataSetChanged();
        NotificationCenter.getInstance()
                .postEvent(EventIds.filtersChanged);
    }
}
