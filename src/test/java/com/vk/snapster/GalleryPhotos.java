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

    static final List<File> photos = new ArrayList<>();

    /** Writes solid-colour photos to Pictures/ and lists them in MediaStore, newest first. */
    public static List<File> install(int... colors) throws IOException {
        photos.clear();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < colors.length; i++) {
            Bitmap bitmap = Bitmap.createBitmap(80, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            File file = new File(dir, "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file);
        }
        Robolectric.setupContentProvider(GalleryPhotos.class, MediaStore.AUTHORITY);
        return photos;
    }

    public static List<File> install() throws IOException {
        return install(Color.rgb(200, 80, 60), Color.rgb(60, 140, 200));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
                MediaStore.Images.ImageColumns.ORIENTATION});
        for (int i = 0; i < photos.size(); i++) {
            cursor.addRow(new Object[]{i + 1, photos.get(i).getAbsolutePath(), 1000L - i, 0});
        }
        return cursor;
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
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
