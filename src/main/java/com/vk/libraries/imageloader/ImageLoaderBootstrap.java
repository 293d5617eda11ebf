/*
 * Starts Fresco with the shared pipeline config after raising the library's maximum bitmap size by
 * reflection. It also derives the app's heap budget in bytes, which the pipeline uses to size its
 * caches.
 */
package com.vk.libraries.imageloader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vk.libraries.imageloader.pipeline.ImagePipelineProvider;

import java.lang.reflect.Field;

public class ImageLoaderBootstrap {

    public static void initialize(Context context) {
        // Overrides a private static float setting of the library through reflection
        try {
            // The field is static, so setFloat takes a null target. Any failure, such as the field
            // being absent, is swallowed so that initialization below still runs.
            Field rs = com.facebook.imageutils.BitmapUtil.class.getDeclaredField("MAX_BITMAP_SIZE");
            rs.setAccessible(true);
            rs.setFloat(null, 6000);
        } catch (Throwable ex) {

        }
        // The config comes from ImagePipelineProvider, which builds it once and reuses it.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(context, ImagePipelineProvider.getPipeline(context));
    }

    /**
     * The memory class is reported in megabytes and converted to bytes here; e.g. 256 gives
     * 268435456. Apps flagged for a large heap use the large memory class.
     */
    public static int getMemoryBudget(Context context) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClassBytes = largeHeap
                ? activityManager.getLargeMemoryClass()
                : activityManager.getMemoryClass();
        return memoryClassBytes * 1024 * 1024;
    }
}
