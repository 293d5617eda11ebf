/*
 * Lists the two camera directions that setFacing can choose between.
 */
package com.vk.libraries.camera;

public enum CameraFacing {
    FRONT,
    BACK
}
