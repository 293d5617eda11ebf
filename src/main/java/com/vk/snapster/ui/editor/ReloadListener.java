/*
 * Reloads the editor's filter list for any notification, ignoring its id, account and arguments.
 */
package com.vk.snapster.ui.editor;

import com.vk.libraries.notifications.NotificationListener;

class ReloadListener implements NotificationListener {

    final ImageEditorFragment owner;

    ReloadListener(ImageEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int id, int account, Object[] args) {
        owner.loadFilters();
    }
}
