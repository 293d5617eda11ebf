/*
 * Reruns the gallery query from a main-thread post, but only once the fragment's adapter exists,
 * since setImageEntries writes to it.
 */
package com.vk.snapster.ui.camera;

class LoadImagesRunnable implements Runnable {
    final ImagePickerFragment fragment;

    LoadImagesRunnable(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.loadImages();
        }
    }
}
