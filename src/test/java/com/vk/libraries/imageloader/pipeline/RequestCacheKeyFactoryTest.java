/*
 * Checks the postprocessor name that RequestCacheKeyFactory puts into the memory-cache key for a
 * postprocessed request: null without a postprocessor, the postprocessor's own getName when it is
 * not empty, and otherwise the postprocessor's class name.
 */
package com.vk.libraries.imageloader.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.facebook.imagepipeline.cache.BitmapMemoryCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestCacheKeyFactoryTest {

    /**
     * Builds a request for a fixed file URI carrying the given postprocessor and returns its
     * postprocessed cache key, cast to BitmapMemoryCacheKey to read the name.
     */
    private static BitmapMemoryCacheKey keyFor(Postprocessor postprocessor) {
        return (BitmapMemoryCacheKey) new RequestCacheKeyFactory().getPostprocessedBitmapCacheKey(
                ImageRequestBuilder.newBuilderWithSource(Uri.parse("file:///photo.jpg"))
                        .setPostprocessor(postprocessor).build());
    }

    @Test
    public void namesTheFilterByThePostprocessorOrItsClass() {
        // A request without a postprocessor gets no postprocessor name in its key.
        assertNull(keyFor(null).getPostprocessorName());
        // A non-empty getName is used as it stands.
        assertEquals("sepia", keyFor(new BasePostprocessor() {
            @Override
            public String getName() {
                return "sepia";
            }
        }).getPostprocessorName());
        Postprocessor unnamed = new BasePostprocessor() {
            @Override
            public String getName() {
                return "";
            }
        };
        // An empty name falls back to the class name, which for an anonymous class is unique to
        // that class, so two unnamed postprocessor classes do not share a cache entry.
        assertEquals(unnamed.getClass().getName(), keyFor(unnamed).getPostprocessorName());
    }
}
