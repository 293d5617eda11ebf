package com.vk.snapster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The device's gallery for tests: JPEG files on external storage, listed by a MediaStore provider. */
public class GalleryPhotos extends ContentProvider {

    /** The listed photos, oldest first; a photo's _ID is its place here plus one. */
    static final List<File> photos = new ArrayList<>();

    /** An empty gallery: MediaStore is this provider, listing no photos until some are inserted. */
    public static void reset() {
        photos.clear();
        Robolectric.setupContentProvider(GalleryPhotos.class, MediaStore.AUTHORITY);
    }

    /** Writes solid-colour photos to Pictures/ and lists them in MediaStore; returns them newest first. */
    public static List<File> install(int... colors) throws IOException {
        reset();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        List<File> newestFirst = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            newestFirst.add(writeJpeg(new File(dir, "photo" + i + ".jpg"), 80, 100, colors[i]));
        }
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            photos.add(newestFirst.get(i));
        }
        return newestFirst;
    }

    public static List<File> install() throws IOException {
        return install(Color.rgb(200, 80, 60), Color.rgb(60, 140, 200));
    }

    /** A solid-colour JPEG photo of the given size. */
    public static File writeJpeg(File file, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Lists the images (all, or the one whose ID ends the URI), newest first; nothing else (e.g. thumbnails) is served. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (!uri.getPath().startsWith("/external/images/media")) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.ORIENTATION});
        String id = uri.getPathSegments().size() > 3 ? uri.getLastPathSegment() : null;
        for (int i = photos.size() - 1; i >= 0; i--) {
            if (id == null || id.equals(String.valueOf(i + 1))) {
                cursor.addRow(new Object[]{i + 1, photos.get(i).getAbsolutePath(), 1000L + i, 0});
            }
        }
        return cursor;
    }

    /** Lists the file named in DATA as the newest photo, as the camera or a save does. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        photos.add(new File(values.getAsString(MediaStore.Images.ImageColumns.DATA)));
        return Uri.withAppendedPath(uri, String.valueOf(photos.size()));
    }

    /**
     * Opens a listed photo by its content URI (.../media/ID), as MediaStore does for the strip's
     * thumbnails (the host reads the descriptor reflectively: pom.xml's argLine opens java.io).
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
