/*
 * Adapts the RxPermissions result stream to MediaPickerActivity. Each emitted Boolean, which is
 * true when storage permission is granted, is passed with the stored launch task to
 * runIfPermitted, and that method runs the task or finishes the activity.
 */
package com.vk.snapster.ui.activity;

import com.vk.snapster.android.core.tasks.DelayedRunnable;

import rx.functions.Action1;

final class PermissionResultAction implements Action1<Boolean> {

    private final MediaPickerActivity activity;
    private final DelayedRunnable action;

    private PermissionResultAction(MediaPickerActivity activity, DelayedRunnable action) {
        this.activity = activity;
        this.action = action;
    }

    public static Action1<Boolean> create(MediaPickerActivity activity, DelayedRunnable action) {
        return new PermissionResultAction(activity, action);
    }

    @Override
    public void call(Boolean targetView) {
        activity.runIfPermitted(action, (Boolean) targetView);
    }
}
