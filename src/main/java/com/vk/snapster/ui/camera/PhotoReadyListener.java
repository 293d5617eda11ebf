/*
 * Opens the editor screen for a photo file the camera has just produced, at most once while
 * loadThrottle is pending.
 */
package com.vk.snapster.ui.camera;

import com.vk.libraries.camera.PhotoFileCallback;
import com.vk.snapster.ui.editor.ImageEditorFragment;

import java.io.File;

class PhotoReadyListener implements PhotoFileCallback {
    final ImagePickerFragment fragment;

    PhotoReadyListener(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    private void openCropForPath(String path) {
        if (!fragment.loadThrottle.isPending()) {
            fragment.loadThrottle.restart();
            ImageEditorFragment item = new ImageEditorFragment(new File(path));
            // Writes into the picker's own arguments bundle, so the flag stays set for any later
            // screen that receives this bundle.
            fragment.arguments.putBoolean("use_image_dimensions_for_crop", true);
            item.setArguments(fragment.arguments);
            fragment.pushScreen(item);
        }
    }

    /**
     * Passes the absolute path on, which becomes a File again in openCropForPath.
     */
    @Override public void onPhotoFileReady(File file) {
        openCropForPath(file.getAbsolutePath());
    }
}
