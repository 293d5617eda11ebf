/*
 * Notification listener that ignores the event's id, flags and data and only asks the editor to
 * update its timestamp.
 */
package com.vk.snapster.ui.editor;

import com.vk.libraries.notifications.NotificationListener;

class FilterRefreshListener implements NotificationListener {
    final ImageEditorFragment owner;

    FilterRefreshListener(ImageEditorFragment imageEditorFragment) {
        this.owner = imageEditorFragment;
    }

    @Override
    public void onEvent(int notificationId, int flags, Object[] data) {
        this.owner.updateTimestamp();
    }
}
