/*
 * Stores the editor's current settings as a custom filter in FilterCatalog, keyed by the
 * fragment's timestamp. On success it posts FilterSelectRunnable through App.postOnMain.
 */
package com.vk.snapster.ui.editor;

import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.Logger;
import com.vk.snapster.android.core.ServerTime;
import com.vk.snapster.filters.FilterCatalog;

class PersistFilterRunnable implements Runnable {

    final ImageEditorFragment owner;

    PersistFilterRunnable(ImageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Any failure is logged, and then no FilterSelectRunnable is posted.
        try {
            ApiFilterWrapper filter = FilterCatalog.getInstance().findSavedFilter(owner.timestamp);
            // A missing entry is created as a custom filter of type 2 with a default preset. An
            // existing one is overwritten in place, so repeated runs with one timestamp reuse a
            // single entry.
            if (filter == null) {
                filter = new ApiFilterWrapper();
                filter.type = 2;
                filter.id = owner.timestamp;
                filter.isCustomFilter = true;
                filter.preset = ApiFilter.createDefault();
            }
            filter.preset.copyFrom(owner.imageState.getSettings());
            // Milliseconds become whole seconds, for example 12345678 ms becomes 12345, and the
            // cast to int keeps the value in the wrapper's date field.
            filter.date = (int) (ServerTime.currentServerTime() / 1000L);
            FilterCatalog.getInstance().updateFilter(filter);
            App.postOnMain(new FilterSelectRunnable(this));
        } catch (Throwable e) {
            Logger.logError(e);
        }
    }
}
