package com.vk.snapster.ui.camera;

import com.vk.snapster.android.core.tasks.DelayedRunnable;

/**
 * Carries the deferred action with the result so onStoragePermission runs it only when the
 * permission is granted.
 */
final class StoragePermissionAction implements e.c.b_2 {
    private final ImagePickerFragment fragment;
    private final DelayedRunnable action;

    private StoragePermissionAction(ImagePickerFragment fragment, DelayedRunnable action) {
        this.fragment = fragment;
        this.action = action;
    }

    public static e.c.b_2 create(ImagePickerFragment fragment, DelayedRunnable action) {
        return new StoragePermissionAction(fragment, action);
    }

    @Override
    public void a(Object arg0) {
        fragment.onStoragePermission(action, (Boolean)arg0);
    }
}
