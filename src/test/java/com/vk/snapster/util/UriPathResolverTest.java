/*
 * Robolectric tests of UriPathResolver. getPathFromUri gives a path for a file URI and null for
 * null, content and https URIs. downloadImage copies a content URI's stream to a file and hands
 * its path to a callback, or hands null when no stream is registered.
 */
package com.vk.snapster.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UriPathResolverTest {

    @Test
    public void onlyAUriWithALocalFileHasAPath() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("/sdcard/DCIM/a.jpg", UriPathResolver.getPathFromUri(context, Uri.parse("file:///sdcard/DCIM/a.jpg")));
        assertNull(UriPathResolver.getPathFromUri(context, null));
        assertNull(UriPathResolver.getPathFromUri(context, Uri.parse("content://com.example.photos/shared/7")));
        assertNull(UriPathResolver.getPathFromUri(context, Uri.parse("https://example.com/a.jpg")));
    }

    @Test
    public void downloadCopiesTheStreamOrAnswersNull() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Uri shared = Uri.parse("content://com.example.photos/shared/7");
        byte[] bytes = {1, 2, 3, 4, 5};
        // Only the shared URI gets a stream; the missing one has none registered.
        shadowOf(context.getContentResolver()).registerInputStream(shared, new ByteArrayInputStream(bytes));
        // An array lets the lambdas assign. The "done:" prefix makes got[1] non-null even for a
        // null path, so the wait below can end.
        final String[] got = {null, null};
        UriPathResolver.downloadImage(context, shared, path -> got[0] = path);
        UriPathResolver.downloadImage(context, Uri.parse("content://com.example.photos/missing"), path -> got[1] = "done:" + path);
        // Polls up to 200 times at 10 ms, idling the main looper each time so that callbacks
        // posted there can run.
        for (int i = 0; i < 200 && (got[0] == null || got[1] == null); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(true, Arrays.equals(bytes, Files.readAllBytes(new File(got[0]).toPath())));
        assertEquals("done:null", got[1]);
    }
}
