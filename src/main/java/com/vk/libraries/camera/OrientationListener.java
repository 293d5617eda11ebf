/*
 * Callback that receives a new orientation value as an int.
 */
package com.vk.libraries.camera;

public interface OrientationListener {
    void onOrientationChanged(int orientation);
}
