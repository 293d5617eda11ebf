/*
 * Turns image URIs into local file paths in two ways. getPathFromUri maps file URIs, and content
 * URIs including storage, downloads and media document URIs, onto the path in the provider's data
 * column, without copying anything. downloadImage instead copies the bytes from a content, file or
 * http(s) URI into a new file in the app cache on a background thread, then posts the path to the
 * main thread. Both give null instead of throwing when they end without a readable file.
 */
package com.vk.snapster.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Turns an image URI from the gallery or from another app into a local file path.
 */
public class UriPathResolver {
    private static final int TIMEOUT_MS = 15000;
    /**
     * Built on the main looper, so every callback posted through it runs on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The file behind a URI, or null when it has no local file (a null URI included).
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI's path is returned as it is, with no check that the file exists.
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        // Document URIs exist from API 19 on. Their document id says where the file is, either as
        // "type:id" or as a download number.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = documentId.split(":");
                // "primary:DCIM/a.jpg" gives the external storage directory plus "/DCIM/a.jpg"; an
                // id on any other volume gives null.
                if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                if (documentId.startsWith("raw:")) {
                    // A "raw:" id already holds the path after its four-character prefix.
                    return documentId.substring(4);
                }
                try {
                    // Any other download id must be a number, which is appended to the public
                    // downloads URI and looked up there. An id that is not a number gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = documentId.split(":");
                // Only image documents are looked up, by their _ID in the external images table.
                if (split.length != 2 || !"image".equals(split[0])) {
                    return null;
                }
                return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
            return null;
        }
        // Any other content URI is queried directly for its data column.
        return queryDataColumn(context, uri, null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Any exception from the provider or the cursor is swallowed, so callers only ever see
            // a path or null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // getColumnIndex gives -1 when the provider has no data column.
                if (column >= 0) {
                    String path = cursor.getString(column);
                    // Only a file that is really there counts.
                    if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
                        return path;
                    }
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Copies the image behind the URI (content, file or http) into a local file in the background;
     * the callback gets its path on the main thread, or null when the copy fails.
     */
    public static void downloadImage(Context context, final Uri uri, final PathCallback callback) {
        // Keeping the application context, when there is one, stops the worker thread from holding
        // on to the caller's context.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback runs exactly once, with either the path or null.
                final String path = copyToCache(appContext, uri);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onPathResolved(path);
                    }
                });
            }
        }).start();
    }

    static String copyToCache(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // A name of its own for every copy, so two downloads never share a file.
            file = File.createTempFile("shared_", ".jpg", context.getCacheDir());
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                // Connecting and each read may take up to 15 seconds before the copy fails.
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                in = connection.getInputStream();
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            // openInputStream can return null. The empty temp file is then removed.
            if (in == null) {
                file.delete();
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[16 * 1024];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
            }
            // The output is closed before the size check and set to null, so the finally block
            // does not close it a second time.
            out.close();
            out = null;
            // A source with no bytes counts as a failure and leaves no file behind.
            if (total == 0) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, including a broken download, deletes the partly written file.
            if (file != null) {
                file.delete();
            }
            return null;
        } finally {
            // Errors while closing are ignored because the result has already been decided.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns true when the package manager knows the name. NameNotFoundException means it is not
     * installed, and any other exception propagates.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
