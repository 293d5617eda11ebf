/*
 * A single handler that Facebook's SoLoaderShim calls to load native libraries. App.onCreate
 * installs it, and each request goes to NativeLibraryLoader with the application context.
 */
package com.vk.snapster.android.core;

import com.vk.jni.NativeLibraryLoader;

final class FacebookLogSink implements com.facebook.common.soloader.SoLoaderShim.Handler {

    private static final FacebookLogSink instance = new FacebookLogSink();

    private FacebookLogSink() {

    }

    public static com.facebook.common.soloader.SoLoaderShim.Handler getInstance() {
        return instance;
    }

    @Override
    public void loadLibrary(String message) {
        // The value passed in is used as the library name. App.getAppContext must already be set,
        // which holds once App.onCreate has run.
        NativeLibraryLoader.loadLibraries(App.getAppContext(), false, new String[]{message});
    }
}
