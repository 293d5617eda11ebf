/*
 * Callback that receives a new float value each time one changes.
 */
package com.vk.libraries.imageeditor.view;

public interface ValueListener {
    void onValueChanged(float value);
}
