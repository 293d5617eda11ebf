/*
 * A background job that queries MediaStore images and posts imagesLoaded with the list, or with no
 * payload if the query throws.
 */
package com.vk.libraries.mediapicker;

import com.vk.libraries.notifications.NotificationCenter;
import com.vk.snapster.android.core.EventIds;

import java.util.ArrayList;

final class ImageLoadTask implements Runnable {
    @Override
    public void run() {
        try {
            ArrayList<ImageEntry> imageItems = MediaStoreQuery.queryImages();

            NotificationCenter.getInstance().postEvent(EventIds.imagesLoaded, new Object[]{imageItems});
        } catch (Exception e){
            NotificationCenter.getInstance().postEvent(EventIds.imagesLoaded);
        }

        // Reset after either branch so that MediaStoreQuery.startLoading can start a new load.
        MediaStoreQuery.loading.set(false);
    }
}
