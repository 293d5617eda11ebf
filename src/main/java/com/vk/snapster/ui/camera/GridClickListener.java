/*
 * Toggles the camera grid overlay, swaps the grid button icon and stores the new state under
 * pref_camera_grid_enabled. Nothing happens while cameraView is null.
 */
package com.vk.snapster.ui.camera;

import android.view.View;

import com.vk.snapster.R;
import com.vk.snapster.android.core.prefs.PreferenceStore;

class GridClickListener implements View.OnClickListener {

    final ImagePickerFragment fragment;

    GridClickListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cameraView != null) {
            // The current visibility decides the branch, so each tap flips it, and commit writes
            // the preference synchronously on every tap.
            if (fragment.cameraView.isGridVisible()) {
                fragment.cameraView.setGridVisibility(false);
                fragment.gridButton.setImageResource(R.drawable.navbar_grid_off);
                PreferenceStore.getInstance().edit().putBoolean("pref_camera_grid_enabled", false).commit();
            } else {
                fragment.cameraView.setGridVisibility(true);
                fragment.gridButton.setImageResource(R.drawable.navbar_grid_on);
                PreferenceStore.getInstance().edit().putBoolean("pref_camera_grid_enabled", true).commit();
            }
        }
    }
}
