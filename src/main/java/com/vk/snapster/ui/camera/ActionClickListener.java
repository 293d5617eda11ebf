/*
 * Click listener that asks ImagePickerFragment to request storage permission; it holds no other
 * state.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    ActionClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestStoragePermission();
    }
}
