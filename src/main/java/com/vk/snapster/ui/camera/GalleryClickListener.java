/*
 * Starts the storage permission request from camera mode's gallery button; the pick action runs
 * only if permission is granted.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final ImagePickerFragment fragment;

    GalleryClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestStoragePermission();
    }
}
