/*
 * Writes captured picture bytes to a new photo file and asks the media scanner to index it through
 * the controller's activity. It then posts a NotifyPictureSavedTask to the main thread.
 */
package com.vk.libraries.camera.capture;

import android.app.Activity;

import com.vk.libraries.mediapicker.MediaStoreQuery;
import com.vk.snapster.android.core.App;
import com.vk.snapster.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

class SavePictureTask implements Runnable {

    final CameraController controller;
    final byte[] imageData;

    SavePictureTask(CameraController cameraController, byte[] bytes) {
        controller = cameraController;
        imageData = bytes;
    }

    @Override public void run() {
        Activity activity = (Activity) controller.getContext();
        FileOutputStream of = null;
        try {
            File f = FileUtils.newPhotoFile();
            try {
                of = new FileOutputStream(f);
                of.write(imageData);
            } catch (Exception e) {
                // A failed write returns before scanning or notifying, and the finally still
                // closes the stream.
                return;
            } finally {
                try { of.close(); } catch (Exception ignored) {}
            }
            // Scanning and notification happen only when there is an activity and the file exists.
            if (activity != null && f != null && f.exists()) {
                MediaStoreQuery.scanImage(activity, f, null);
                App.postOnMain(new NotifyPictureSavedTask(this, f));
            }
        } catch (Exception alwaysIgnore) {
        }
    }
}
