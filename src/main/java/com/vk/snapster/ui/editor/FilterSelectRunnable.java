/*
 * Sets the owner's current filter id to its timestamp value, then reloads the filter list so rows
 * bind with that selection.
 */
package com.vk.snapster.ui.editor;

class FilterSelectRunnable implements Runnable {

    final PersistFilterRunnable owner;

    FilterSelectRunnable(PersistFilterRunnable persistFilterRunnable) {
        this.owner = persistFilterRunnable;
    }

    @Override
    public void run() {
        this.owner.owner.currentFilterId = this.owner.owner.timestamp;
        this.owner.owner.loadFilters();
    }
}
