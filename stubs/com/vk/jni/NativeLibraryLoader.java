// Stand-in for the maker's native library loader (com.vk.jni.NativeLibraryLoader), whose source is not
// available. It loads each named library with System.loadLibrary; an UnsatisfiedLinkError reaches the caller.
package com.vk.jni;

import android.content.Context;

public class NativeLibraryLoader {

    /**
     * The flag of the original loader is not known here and is not used.
     */
    public static void loadLibraries(Context context, boolean flag, String[] libraries) {
        for (String library : libraries) {
            System.loadLibrary(library);
        }
    }
}
