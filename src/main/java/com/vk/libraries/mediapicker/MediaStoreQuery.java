/*
 * Loads the device's image list from MediaStore on a new thread and requests media scans of single
 * files. startLoading is synchronized and checks the loading flag, so it starts no thread while an
 * earlier ImageLoadTask has not yet cleared the flag. queryImages builds ImageEntry objects newest
 * first, then attaches mini-thumbnail paths to them by image id.
 */
package com.vk.libraries.mediapicker;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaStoreQuery {

    /**
     * Set by startLoading and cleared by ImageLoadTask when it finishes.
     */
    static final AtomicBoolean loading = new AtomicBoolean(false);

    public synchronized static void startLoading(){
        if (!loading.get()){
            loading.set(true);

            new Thread(new ImageLoadTask()).start();
        }
    }

    public static void scanImage(final Context ctx, File f, final MediaScannerConnection.OnScanCompletedListener listener){
        // The MIME type passed is always image/jpeg, whatever the file.
        MediaScannerConnection.scanFile(ctx, new String[]{f.getAbsolutePath()}, new String[]{"image/jpeg"}, listener);
    }

    private static final String[] projection = new String[]{
        MediaStore.Images.ImageColumns._ID,
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN,
        MediaStore.Images.ImageColumns.ORIENTATION
    };

    /**
     * Runs on the calling thread and returns an empty list rather than null when the cursor is
     * null.
     */
    static ArrayList<ImageEntry> queryImages(){
        ArrayList<ImageEntry> imageList;
        // Uses an empty selection and sorts by date taken, newest first.
        Cursor cursor = MediaStore.Images.Media.query(App.getAppContext().getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");

        if (null != cursor) {
            // Sized from the row count, but rows with a null or empty path are skipped, so the
            // list can end up shorter.
            imageList = new ArrayList<ImageEntry>(cursor.getCount());

            int idCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int pathCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            int exifCol = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);

            while (cursor.moveToNext()){
                // Each row has its own try, so a failing row is logged and skipped without ending
                // the loop.
                try {
                    int imageId = cursor.getInt(idCol);
                    String path = cursor.getString(pathCol);
                    long date = cursor.getLong(dateCol);
                    int exif = cursor.getInt(exifCol);

                    if (null != path && path.length() != 0) {
                        imageList.add(new ImageEntry(imageId, path, exif, date));
                    }
                } catch (Exception e){
                    Logger.logThrowable("MediaStoreUtils", e);
                }
            }

            cursor.close();

            // attach mini thumbnail paths to the matching images
            try {
                // The thumbnail pass compares each thumbnail row with every entry, costing
                // thumbnails times images. Every entry with a matching id gets the path. Any
                // exception here is swallowed, leaving entries without thumbnail paths.
                cursor = MediaStore.Images.Thumbnails.queryMiniThumbnails(App.getAppContext().getContentResolver(), MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Images.Thumbnails.MINI_KIND, null);
                if (cursor != null && cursor.getCount() > 0){
                    int imageIdCol = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                    int filePathCol = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

                    while (cursor.moveToNext()){
                        int imageId = cursor.getInt(imageIdCol);
                        String filePath = cursor.getString(filePathCol);

                        for (ImageEntry entry : imageList){
                            if (entry.getImageId() == imageId){
                                entry.setFilePath(filePath);
                            }
                        }
                    }
                }
                cursor.close();

            } catch (Exception e){
            }
        }
        else {
            imageList = new ArrayList<ImageEntry>();
        }

        return imageList;
    }
}
