/*
 * Turns the result of the CAMERA permission request into a call on the picker fragment, which
 * either starts the camera or shows a toast.
 */
package com.vk.snapster.ui.camera;

import rx.functions.Action1;

final class CameraPermissionAction implements Action1<Boolean> {
    private final ImagePickerFragment fragment;

    private CameraPermissionAction(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Factory used as the subscriber for that request.
     */
    public static Action1<Boolean> create(ImagePickerFragment fragment) {
        return new CameraPermissionAction(fragment);
    }

    @Override
    public void call(Boolean arg0) {
        fragment.onCameraPermission((Boolean) arg0);
    }
}
