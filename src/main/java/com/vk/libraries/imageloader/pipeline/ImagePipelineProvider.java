/*
 * Builds the Fresco pipeline config lazily and caches it in a static so later calls return the
 * same instance. The builder comes from PipelineConfigFactory with a new HTTP client. A bitmap
 * memory cache is sized from 60% of the app's heap budget, and two disk caches are placed in the
 * app's cache directory. A custom cache key factory and a 1-thread executor supplier are also set.
 */
package com.vk.libraries.imageloader.pipeline;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.vk.libraries.imageloader.ImageLoaderBootstrap;
import com.vk.libraries.imageloader.config.PipelineConfigFactory;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.HttpClients;

public class ImagePipelineProvider {

    private static ImagePipelineConfig pipeline;

    /**
     * Only the first call's context is used; later calls ignore their argument and return the
     * stored config.
     */
    public static ImagePipelineConfig getPipeline(Context context) {
        if (pipeline == null) {
            ImagePipelineConfig.Builder builder = PipelineConfigFactory.newBuilder(context, HttpClients.createHttpClient());
            configurePipeline(builder, context);
            builder.setExecutorSupplier(new DefaultExecutorSupplier(1));
            pipeline = builder.build();
        }
        return pipeline;
    }

    private static void configurePipeline(ImagePipelineConfig.Builder builder, Context context) {
        // 60% of the heap budget in bytes; e.g. a 256 MB class gives about 161061273 bytes.
        int memoryBudget = (int) (ImageLoaderBootstrap.getMemoryBudget(context) * 0.6f);
        // Fresco's argument order is max cache bytes, max entries (150), eviction queue bytes
        // (same budget), eviction queue entries and max entry size (both unbounded).
        final MemoryCacheParams bitmapPoolParams = new MemoryCacheParams(memoryBudget, 150,
                memoryBudget,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);

        // Shifting by 20 multiplies by 1048576, so 250L << 20 is 262144000 bytes and 50L << 20 is
        // 52428800 bytes.
        builder.setBitmapMemoryCacheParamsSupplier(new PoolParamsSupplier(bitmapPoolParams))
                .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(App.getAppContext())
                        .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                        .setBaseDirectoryName("imagepipeline_cache")
                        .setMaxCacheSize(250L << 20)  // Disk cache size : 250 MBs
                        .build())
                .setSmallImageDiskCacheConfig(DiskCacheConfig.newBuilder(App.getAppContext())
                        .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                        .setBaseDirectoryName("imagepipeline_filter_cache")
                        .setMaxCacheSize(50L << 20)  // Disk cache size : 50 MBs
                        .build())
                .setCacheKeyFactory(new RequestCacheKeyFactory());
    }
}
