/*
 * Posted by SavePictureTask to hand the saved file to the controller's picture listener, skipped
 * when no listener is set.
 */
package com.vk.libraries.camera.capture;

import java.io.File;

class NotifyPictureSavedTask implements Runnable {

    final SavePictureTask task;
    final File file;

    NotifyPictureSavedTask(SavePictureTask savePictureTask, File file) {
        task = savePictureTask;
        this.file = file;
    }

    @Override public void run() {
        if (task.controller.pictureListener != null)
            task.controller.pictureListener.onPictureSaved(file);
    }
}
