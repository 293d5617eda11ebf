/*
 * An executor job that persists the filter catalog. It stores the version in preferences, replaces
 * the rows in primaryStore, then hands a CatalogSaveDoneTask to App.postOnMain.
 */
package com.vk.snapster.filters;

import com.vk.snapster.android.core.App;

import java.util.ArrayList;

class CatalogSaveTask implements Runnable {

    final FilterCatalog catalog;

    final int version;

    final ArrayList filters;

    CatalogSaveTask(FilterCatalog catalog, int v, ArrayList f){
        this.catalog = catalog;
        this.version = v;
        this.filters = f;
    }

    @Override
    public void run() {
        catalog.saveCatalogVersion(version);
        // Clearing first keeps filters that were removed from the list from lingering in the
        // table.
        catalog.primaryStore.clearFilters();
        catalog.primaryStore.saveFilters(filters);

        App.postOnMain(new CatalogSaveDoneTask(this));
    }
}
