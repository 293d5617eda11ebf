package com.vk.snapster.ui.filtermanager;

/**
 * Receives the name chosen in the save dialog.
 */
interface NameCallback {
    void onNameChosen(String name);
}
