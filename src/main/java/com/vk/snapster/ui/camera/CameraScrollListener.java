/*
 * Recomputes the picker's selection through updateSelection(false) on every scroll callback,
 * whatever the dx and dy values, including zero.
 */
package com.vk.snapster.ui.camera;

import android.support.v7.widget.RecyclerView;

class CameraScrollListener extends RecyclerView.OnScrollListener {

    final ImagePickerFragment fragment;

    CameraScrollListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.updateSelection(false);
    }
}
