/*
 * Loads one image request in two passes of the same Runnable. The first run, on VkImageView's
 * decode executor, decodes into result, width and height, or records error; it then sets decoded
 * and posts itself to the main looper. The second run sees decoded and delivers to the view's
 * hierarchy and OnLoadCallback, but only if the view's pendingTask is still this task. Bitmaps are
 * read twice from their source: once for bounds, then once with a power-of-two sample size. They
 * are rotated by EXIF for files when asked, and run through a BasePostprocessor when one is set.
 */
package com.vk.libraries.imageloader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.common.util.UriUtil;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Decodes one VkImageView request off the main thread, then shows it on the main thread.
 */
final class ImageDecodeTask implements Runnable {
    /**
     * One handler shared by all tasks posts results to the main looper.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final VkImageView view;
    private final Context context;
    private final Uri uri;
    private final ResizeOptions resizeOptions;
    private final boolean autoRotate;
    private final int networkTimeoutMs;
    /**
     * Runs over the decoded picture before it is shown; null shows it as decoded.
     */
    Postprocessor postprocessor;

    private Drawable result;
    private Throwable error;
    private int width;
    private int height;
    private boolean decoded;

    ImageDecodeTask(VkImageView view, Uri uri, ResizeOptions resizeOptions, boolean autoRotate, int networkTimeoutMs) {
        this.view = view;
        // Uses the application context when there is one, otherwise the view's context.
        this.context = view.getContext().getApplicationContext() != null ? view.getContext().getApplicationContext() : view.getContext();
        this.uri = uri;
        this.resizeOptions = resizeOptions;
        this.autoRotate = autoRotate;
        this.networkTimeoutMs = networkTimeoutMs;
    }

    @Override
    public void run() {
        // Second pass, on the main thread after the post below.
        if (decoded) {
            deliver();
            return;
        }
        try {
            decode();
        } catch (Throwable e) {
            error = e;
            result = null;
        }
        decoded = true;
        mainHandler.post(this);
    }

    private void deliver() {
        // A newer request replaced this one, so this result is dropped.
        if (view.pendingTask != this) {
            return;
        }
        view.pendingTask = null;
        OnLoadCallback callback = view.getOnLoadCallback();
        if (result != null) {
            view.getHierarchy().setImage(result, 1f, true);
            if (callback != null) {
                callback.onLoaded(width, height);
            }
        } else {
            view.getHierarchy().setFailure(error);
            if (callback != null) {
                callback.onLoadFailed();
            }
        }
    }

    private void decode() throws IOException {
        if (uri == null) {
            throw new IOException("no image");
        }
        if (UriUtil.LOCAL_RESOURCE_SCHEME.equals(uri.getScheme())) {
            // Resources may be vector or shape drawables, which are not decoded as bitmaps.
            result = context.getResources().getDrawable(Integer.parseInt(uri.getPath().substring(1)));
            width = result.getIntrinsicWidth();
            height = result.getIntrinsicHeight();
            return;
        }

        // The first pass reads only the dimensions; the stream is consumed, so it is opened again
        // below, and for http that makes a second request.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = open();
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        // A stream BitmapFactory cannot read leaves the size unset, so it fails here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + uri);
        }

        // Without resize options there is no limit and inSampleSize stays 1.
        int maxSide = resizeOptions != null ? Math.max(resizeOptions.width, resizeOptions.height) : Integer.MAX_VALUE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles until the longer side fits, using integer division. With 4000x3000 and a limit
        // of 1280: 4000 > 1280, then 2000 > 1280, then 1000 fits, so inSampleSize is 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        in = open();
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("decode failed: " + uri);
        }

        // EXIF rotation is read only for file URIs; other sources get 0.
        int rotation = autoRotate ? readExifRotation() : 0;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // At 90 or 270 degrees, width and height swap, and they are read after this, so the
            // callback gets the rotated size.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Only BasePostprocessor implementations are run; any other Postprocessor is not applied.
        if (postprocessor instanceof BasePostprocessor) {
            if (!bitmap.isMutable()) {
                // process writes into the bitmap, so an immutable one is first replaced by a
                // mutable ARGB_8888 copy.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
            ((BasePostprocessor) postprocessor).process(bitmap);
        }
        // Drawn at its pixel size, which is the size the callback reports.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        result = new BitmapDrawable(context.getResources(), bitmap);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
    }

    private InputStream open() throws IOException {
        String scheme = uri.getScheme();
        // A URI without a scheme is treated as a file path.
        if (scheme == null || UriUtil.LOCAL_FILE_SCHEME.equals(scheme)) {
            return new FileInputStream(uri.getPath());
        }
        if (UriUtil.HTTP_SCHEME.equals(scheme) || UriUtil.HTTPS_SCHEME.equals(scheme)) {
            // Both connecting and reading are limited by the same timeout.
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(networkTimeoutMs);
            connection.setReadTimeout(networkTimeoutMs);
            return connection.getInputStream();
        }
        // Any other scheme, such as content, is read through the content resolver.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream: " + uri);
        }
        return in;
    }

    private int readExifRotation() {
        try {
            String scheme = uri.getScheme();
            if (scheme != null && !UriUtil.LOCAL_FILE_SCHEME.equals(scheme)) {
                return 0;
            }
            // Orientations other than the three rotations, including mirrored ones, give 0.
            int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file gives no rotation rather than failing the load.
            return 0;
        }
    }
}
