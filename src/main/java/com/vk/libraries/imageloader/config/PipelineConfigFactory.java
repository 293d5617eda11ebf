package com.vk.libraries.imageloader.config;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import okhttp3.OkHttpClient;

/**
 * Starts the pipeline configuration with network fetches made by the given OkHttp client.
 */
public class PipelineConfigFactory {

    public static ImagePipelineConfig.Builder newBuilder(Context context, OkHttpClient client) {
        return OkHttpImagePipelineConfigFactory.newBuilder(context, client);
    }
}
