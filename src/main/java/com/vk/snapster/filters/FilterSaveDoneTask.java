/*
 * A follow-up to FilterSaveTask that posts filtersUpdated; it keeps the save task but never reads
 * it.
 */
package com.vk.snapster.filters;

import com.vk.libraries.notifications.NotificationCenter;
import com.vk.snapster.android.core.EventIds;

class FilterSaveDoneTask implements Runnable {

    final FilterSaveTask saveTask;

    FilterSaveDoneTask(FilterSaveTask saveTask){
        this.saveTask = saveTask;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance().postEvent(EventIds.filtersUpdated);
    }
}
