/*
 * Receives a picked color and a generic action event from the editor views.
 */
package com.vk.libraries.imageeditor.view;

public interface CropCallback {
    void onColorChanged(int color);

    void onAction();
}
