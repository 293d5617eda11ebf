package com.vk.libraries.imageloader.view;

/**
 * Result of a VkImageView load, called on the main thread. The size is the one displayed, after
 * the EXIF rotation.
 */
public interface OnLoadCallback {
    void onLoaded(int width, int height);

    void onLoadFailed();
}
