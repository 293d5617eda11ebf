/*
 * Carries the pending gallery action through the storage permission request and passes both the
 * action and the result to the picker fragment, which runs the action only on a grant.
 */
package com.vk.snapster.ui.camera;

import rx.functions.Action1;

import com.vk.snapster.android.core.tasks.DelayedRunnable;

final class StoragePermissionAction implements Action1<Boolean> {
    private final ImagePickerFragment fragment;
    private final DelayedRunnable action;

    private StoragePermissionAction(ImagePickerFragment fragment, DelayedRunnable action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * The action is stored without being run; the fragment decides whether to run it.
     */
    public static Action1<Boolean> create(ImagePickerFragment fragment, DelayedRunnable action) {
        return new StoragePermissionAction(fragment, action);
    }

    @Override
    public void call(Boolean arg0) {
        fragment.onStoragePermission(action, (Boolean)arg0);
    }
}
