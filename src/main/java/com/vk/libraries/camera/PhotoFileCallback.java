/*
 * Callback that receives the File holding a captured photo.
 */
package com.vk.libraries.camera;

import java.io.File;

public interface PhotoFileCallback {
    void onPhotoFileReady(File file);
}
