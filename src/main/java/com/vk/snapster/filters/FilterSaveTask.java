/*
 * An executor job that replaces every row in secondaryStore with the saved-filter list, then hands
 * a FilterSaveDoneTask to App.postOnMain. It writes no version.
 */
package com.vk.snapster.filters;

import com.vk.snapster.android.core.App;

import java.util.ArrayList;

class FilterSaveTask implements Runnable {

    final FilterCatalog catalog;

    final ArrayList filters;

    FilterSaveTask(FilterCatalog catalog, ArrayList filters){
        this.catalog = catalog;
        this.filters = filters;
    }

    @Override
    public void run() {
        catalog.secondaryStore.clearFilters();
        catalog.secondaryStore.saveFilters(filters);
        App.postOnMain(new FilterSaveDoneTask(this));
    }

}
