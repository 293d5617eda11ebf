package com.vk.snapster.ui.camera;

/**
 * Passes the result to onCameraPermission, cast to Boolean.
 */
final class CameraPermissionAction implements e.c.b_2 {
    private final ImagePickerFragment fragment;

    private CameraPermissionAction(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    public static e.c.b_2 create(ImagePickerFragment fragment) {
        return new CameraPermissionAction(fragment);
    }

    @Override
    public void a(Object arg0) {
        fragment.onCameraPermission((Boolean) arg0);
    }
}
