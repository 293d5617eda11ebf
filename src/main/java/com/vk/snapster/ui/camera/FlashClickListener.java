/*
 * Toggles the camera flash and updates the flash button icon; nothing happens while cameraView is
 * null.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

import com.vk.snapster.R;

class FlashClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    FlashClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cameraView != null) {
            fragment.cameraView.setFlashEnabled(!fragment.cameraView.isFlashEnabled());
            // The icon follows the state read back after the toggle, not the requested state.
            fragment.flashButton.setImageResource(fragment.cameraView.isFlashEnabled() ? R.drawable.camera_flash_on : R.drawable.camera_flash_off);
        }
    }
}
