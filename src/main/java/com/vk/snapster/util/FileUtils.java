/*
 * Builds the app's photo paths under the public Pictures directory, as Pictures/Snapster/Photos
 * and Pictures/Snapster/Saved Photos. Each lookup creates any level that is missing. Also copies
 * files through NIO channels.
 */
package com.vk.snapster.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtils {

    public static File newPhotoFile() {
        // Named by the current milliseconds, so two calls in the same millisecond return the same
        // file.
        return new File(photosDir(), System.currentTimeMillis() + ".jpg");
    }

    public static File savedPhotoFile(File source) {
        return new File(savedPhotosDir(), source.getName());
    }

    private static File childDirectory(File parent, String name) {
        return ensureDir(new File(parent, name));
    }

    public static void copyFile(File src, File dst) throws IOException {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        // dst is created up front if missing; opening the output stream below truncates any
        // existing content.
        if (!dst.exists()) {
            dst.createNewFile();
        }

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            // Both channels are closed even if the transfer throws; if the input cannot be opened,
            // neither channel exists yet.
            if (inChannel != null) {
                inChannel.close();
            }
            if (outChannel != null)
                outChannel.close();
        }
    }

    private static File appPicturesDir() {
        // Ensured first because mkdir creates a single level and fails when the parent is missing.
        File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ensureDir(rootDir);
        return childDirectory(rootDir, "Snapster");
    }

    public static File ensureDir(File dir) {
        if (!dir.exists()) {
            // mkdir's result is ignored, so the returned directory may still not exist.
            dir.mkdir();
        }
        return dir;
    }

    private static File photosDir() {
        return childDirectory(appPicturesDir(), "Photos");
    }

    private static File savedPhotosDir() {
        return childDirectory(appPicturesDir(), "Saved Photos");
    }
}
