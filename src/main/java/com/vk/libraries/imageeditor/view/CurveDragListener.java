/*
 * Receives vertical drag offsets; CurveTouchView passes true on finger lift.
 */
package com.vk.libraries.imageeditor.view;

interface CurveDragListener {
    void onDrag(float yOffset, boolean up);
}
