package com.vk.libraries.camera.capture;

import java.io.File;

/**
 * Called on the main thread with the saved photo file.
 */
public interface PictureSavedListener {
    void onPictureSaved(File file);
}
