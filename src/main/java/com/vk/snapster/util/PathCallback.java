package com.vk.snapster.util;

/**
 * Receives a local file path for a picked or shared image, on the main thread. Null or empty
 * means there is no file.
 */
public interface PathCallback {
    void onPathResolved(String path);
}
