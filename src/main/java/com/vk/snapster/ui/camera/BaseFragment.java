/*
 * Base screen that hands its private apiLock object to ApiFacade.cancelAll once destroyed, with
 * one such object per instance.
 */
package com.vk.snapster.ui.camera;

import com.vk.api.ApiFacade;
import com.vk.libraries.navigation.Screen;

public abstract class BaseFragment extends Screen {

    private final Object apiLock = new Object();

    @Override
    public void destroy() {
        super.destroy();
        ApiFacade.cancelAll(apiLock);
    }
}
