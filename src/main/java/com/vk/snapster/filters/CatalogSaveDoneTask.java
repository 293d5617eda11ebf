/*
 * A follow-up to CatalogSaveTask that posts filtersUpdated; it keeps the save task but never reads
 * it.
 */
package com.vk.snapster.filters;

import com.vk.libraries.notifications.NotificationCenter;
import com.vk.snapster.android.core.EventIds;

class CatalogSaveDoneTask implements Runnable {

    final CatalogSaveTask saveTask;

    CatalogSaveDoneTask(CatalogSaveTask saveTask){
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().postEvent(EventIds.filtersUpdated);
    }
}
