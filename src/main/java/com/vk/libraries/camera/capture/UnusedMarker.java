/*
 * Package-private class with only an empty constructor and no members.
 */
package com.vk.libraries.camera.capture;

class UnusedMarker {
    UnusedMarker() {
    }
}
