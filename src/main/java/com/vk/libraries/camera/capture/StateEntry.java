/*
 * One history entry: time, camera id, proxy description, caller stack.
 */
package com.vk.libraries.camera.capture;

class StateEntry {
    int cameraId;
    String description;
    String[] stackTrace;
    long timestamp;

    StateEntry() {
    }
}
