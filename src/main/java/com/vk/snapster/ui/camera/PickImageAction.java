/*
 * Delayed task that opens a system chooser for any image content through a GET_CONTENT intent, but
 * only if the picker fragment is still attached. The result goes to the activity with request code
 * 1.
 */
package com.vk.snapster.ui.camera;

import android.content.Intent;

import com.vk.snapster.android.core.tasks.DelayedRunnable;

class PickImageAction extends DelayedRunnable {

    final ImagePickerFragment fragment;

    PickImageAction(ImagePickerFragment imagePickerFragment) {
        this.fragment = imagePickerFragment;
    }

    @Override
    public void run() {
        if (this.fragment.isAttached()) {
            Intent getIntent = new Intent();
            getIntent.setType("image/*");
            getIntent.setAction("android.intent.action.GET_CONTENT");
            this.fragment.getActivity().startActivityForResult(Intent.createChooser(getIntent, "Select Picture"), 1);
        }
    }
}
