/*
 * Checked exception wrapping the cause of a failed camera open or reconnect.
 */
package com.vk.libraries.camera.capture;

public class CameraOpenException extends Exception {
    public CameraOpenException(Throwable cause) {
        super(cause);
    }
}
