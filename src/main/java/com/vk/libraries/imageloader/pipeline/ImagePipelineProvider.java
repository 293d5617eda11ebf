package com.vk.libraries.imageloader.pipeline;

import android.content.Context;

import com.facebook.c.b.l;
import com.facebook.imagepipeline.c.ac;
import com.facebook.imagepipeline.e.i;
import com.facebook.imagepipeline.e.k;
import com.vk.libraries.imageloader.ImageLoaderBootstrap;
import com.vk.libraries.imageloader.config.PipelineConfigFactory;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.HttpClients;

public class ImagePipelineProvider {

    private static i pipeline;

    /**
     * Built on the first call and reused afterward. The context of later calls is not used.
     */
    public static i getPipeline(Context context) {
        if (pipeline == null) {
            k builder = PipelineConfigFactory.newBuilder(context, HttpClients.createHttpClient());
            configurePipeline(builder, context);
            builder.a(new com.facebook.imagepipeline.e.a_2(1));
            pipeline = builder.a();
        }
        return pipeline;
    }

    private static void configurePipeline(k builder, Context context) {
        // 60% of the heap budget, e.g. 268435456 bytes gives 161061273. This value fills two of
        // the pool parameters.
        int memoryBudget = (int) (ImageLoaderBootstrap.getMemoryBudget(context) * 0.6f);
        final ac bitmapPoolParams = new ac(memoryBudget, 150,
                memoryBudget,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);

        // Both disk caches live under the app cache directory with separate names, so they are
        // sized and cleared independently.
        builder.a(new PoolParamsSupplier(bitmapPoolParams))
                .a(l.a(App.getAppContext())
                        .a(context.getApplicationContext().getCacheDir())
                        .a("imagepipeline_cache")
                        .a(250L << 20)  // Disk cache size : 250 MBs
                        .a())
                .b(l.a(App.getAppContext())
                        .a(context.getApplicationContext().getCacheDir())
                        .a("imagepipeline_filter_cache")
                        .a(50L << 20)  // Disk cache size : 50 MBs
                        .a())
                .a(new RequestCacheKeyFactory());
    }
}
