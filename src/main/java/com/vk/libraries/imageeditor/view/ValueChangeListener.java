/*
 * Receives a changed integer value through onValueChanged.
 */
package com.vk.libraries.imageeditor.view;

public interface ValueChangeListener {
    public void onValueChanged(int value);
}
