/*
 * Checks what the Robolectric-built App sets up at start: Fresco's pipeline, the project's
 * pipeline config (its two disk caches, cache-key factory and bitmap memory cap), the analytics
 * tracker and the image cache.
 */
package com.vk.snapster.android.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.vk.libraries.imageloader.pipeline.ImagePipelineProvider;
import com.vk.snapster.util.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWithTheProjectsImagePipelineAndTrackers() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(Fresco.getImagePipeline());

        ImagePipelineConfig config = ImagePipelineProvider.getPipeline(App.getAppContext());
        assertEquals("imagepipeline_cache", config.getMainDiskCacheConfig().getBaseDirectoryName());
        // 250L << 20 is 250 MiB, or 262,144,000 bytes; the small-image cache below is 50L << 20,
        // or 52,428,800 bytes.
        assertEquals(250L << 20, config.getMainDiskCacheConfig().getDefaultSizeLimit());
        assertEquals("imagepipeline_filter_cache", config.getSmallImageDiskCacheConfig().getBaseDirectoryName());
        assertEquals(50L << 20, config.getSmallImageDiskCacheConfig().getDefaultSizeLimit());
        // Only the simple class name is compared, so any class of that name passes.
        assertEquals("RequestCacheKeyFactory", config.getCacheKeyFactory().getClass().getSimpleName());
        ActivityManager am = (ActivityManager) App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        // The expected cap repeats the same int-times-float expression, so float rounding matches
        // on both sides; a memory class of 128 gives about 80.5 million bytes.
        assertEquals((int) (am.getMemoryClass() * 1024 * 1024 * 0.6f),
                config.getBitmapMemoryCacheParamsSupplier().get().maxCacheSize);

        assertNotNull(Analytics.tracker);
        assertNotNull(App.getImageCache());
    }
}
