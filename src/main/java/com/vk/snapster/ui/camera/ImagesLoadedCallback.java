/*
 * Receives the media store result once and hands it to the picker fragment, turning a missing list
 * into an empty one.
 */
package com.vk.snapster.ui.camera;

import com.vk.libraries.mediapicker.ImageEntry;
import com.vk.libraries.notifications.NotificationCenter;
import com.vk.libraries.notifications.NotificationListener;

import java.util.ArrayList;

class ImagesLoadedCallback implements NotificationListener {
    final ImagePickerFragment fragment;

    ImagesLoadedCallback(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(int id, int account, Object[] args) {
        // Removes itself first, so each loadImages call produces a single update.
        NotificationCenter.getInstance().removeObserver(this);
        if (args != null) {
            // The first argument is read as the entry list; a null list becomes an empty one.
            ArrayList<ImageEntry> entries = (ArrayList<ImageEntry>)args[0];
            if (entries == null) {
                entries = new ArrayList<>();
            }
            fragment.setImageEntries(entries);
        } else {
            fragment.setImageEntries(new ArrayList<ImageEntry>());
        }
    }
}
