/*
 * Wraps native WebP-to-JPEG and WebP-to-PNG transcoding and reports whether the platform decoder
 * can handle each WebP variant. Class initialization loads the native library, then runs the
 * extended-format check once and caches its result in a static field. The per-format query reads
 * that cached field.
 */
package com.facebook.imagepipeline.nativecode;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import com.facebook.common.internal.DoNotStrip;
import com.facebook.common.internal.Preconditions;
import com.facebook.imageformat.ImageFormat;

import java.io.InputStream;
import java.io.OutputStream;

@DoNotStrip
public class WebpTranscoder {
    static {
        // Runs in the static initializer, so the native methods are bound before either
        // transcoding method can reach them.
        ImagePipelineNativeLoader.load();
    }

    /**
     * Computed once at class initialization and reused by every later format query, so the probe
     * decode runs at most once.
     */
    private static final boolean a = a();

    @DoNotStrip
    private static native void nativeTranscodeWebpToJpeg(InputStream inputStream,
            OutputStream outputStream, int quality);

    @DoNotStrip
    private static native void nativeTranscodeWebpToPng(InputStream inputStream,
            OutputStream outputStream);

    public static void a(InputStream inputStream, OutputStream outputStream) {
        // Both streams are null-checked first, so a null argument fails in Java before the native
        // call.
        nativeTranscodeWebpToPng(Preconditions.checkNotNull(inputStream), Preconditions.checkNotNull(outputStream));
    }

    public static void a(
            InputStream inputStream,
            OutputStream outputStream,
            int quality) {
        nativeTranscodeWebpToJpeg(Preconditions.checkNotNull(inputStream), Preconditions.checkNotNull(outputStream), quality);
    }

    /**
     * Checks whether the platform decoder handles extended WebP formats.
     */
    private static boolean a() {
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }

        if (Build.VERSION.SDK_INT == 17) {
            final byte[] testWebpBitmap = Base64.decode(
                    "UklGRkoAAABXRUJQVlA4WAoAAAAQAAAAAAAAAAAAQUxQSAwAAAARBxAR/Q9ERP8DAABWUDggGAAAABQBAJ0BKgEAAQAAAP4AAA3AAP7mtQAAAA==",
                    0);

            // If image size is 1x1, then we assume content is ok.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true; //only partial decoding
            // With only bounds requested, no pixels are decoded; the returned bitmap is ignored
            // and only outWidth and outHeight are read.
            BitmapFactory.decodeByteArray(testWebpBitmap, 0, testWebpBitmap.length, options);

            // If the platform cannot read the test data, the bounds are not both 1 and control
            // falls through to the final return false.
            if (options.outHeight == 1 && options.outWidth == 1){
                return true;
            }
        } else {
            return true; // later API levels decode extended WebP
        }

        return false;
    }

    public static boolean a(ImageFormat imageFormat) {
        boolean isSupported = false;
        switch (imageFormat) {
            case WEBP_SIMPLE:
                if (Build.VERSION.SDK_INT >= 14) {
                    isSupported = true;
                }
                break;
            case WEBP_LOSSLESS:
            case WEBP_EXTENDED:
            case WEBP_EXTENDED_WITH_ALPHA:
                // These variants share the cached probe result, e.g. false on API 16 and true on
                // API 18.
                isSupported = a;
                break;
            case WEBP_ANIMATED:
                isSupported = false;
                break;
            default:
                isSupported = false;
                // Any non-WebP format fails the argument check and throws instead of returning
                // false.
                Preconditions.checkArgument(false);
        }
        return isSupported;
    }
}
