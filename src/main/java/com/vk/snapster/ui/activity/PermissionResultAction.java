package com.vk.snapster.ui.activity;

import com.vk.snapster.android.core.tasks.DelayedRunnable;

/**
 * Bridges the permission result to MediaPickerActivity.runIfPermitted.
 */
final class PermissionResultAction implements e.c.b_2 {

    private final MediaPickerActivity activity;
    private final DelayedRunnable action;

    private PermissionResultAction(MediaPickerActivity activity, DelayedRunnable action) {
        this.activity = activity;
        this.action = action;
    }

    public static e.c.b_2 create(MediaPickerActivity activity, DelayedRunnable action) {
        return new PermissionResultAction(activity, action);
    }

    @Override
    public void a(Object targetView) {
        // The received object must be a Boolean: true runs action, false finishes the activity.
        activity.runIfPermitted(action, (Boolean) targetView);
    }
}
