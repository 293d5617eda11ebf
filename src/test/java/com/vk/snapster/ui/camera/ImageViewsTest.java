package com.vk.snapster.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ExifInterface;

import com.vk.libraries.imageloader.ImageSize;
import com.vk.libraries.imageloader.view.OnLoadCallback;
import com.vk.libraries.imageloader.view.VkMatrixImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until App compiles
public class ImageViewsTest {

    static File writeJpeg(File file, int w, int h, int exifOrientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        if (exifOrientation != ExifInterface.ORIENTATION_NORMAL) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(exifOrientation));
            exif.saveAttributes();
        }
        return file;
    }

    static void waitFor(boolean[] done) throws Exception {
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void matrixViewReportsTheRotatedSizeOfThePhoto() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = writeJpeg(File.createTempFile("photo", ".jpg"), 40, 30, ExifInterface.ORIENTATION_ROTATE_90);
        VkMatrixImageView view = new VkMatrixImageView(activity);
        final int[] size = new int[2];
        final boolean[] done = new boolean[1];
        view.setOnLoadCallback(new OnLoadCallback() {
            @Override public void onLoaded(int width, int height) {
                size[0] = width;
                size[1] = height;
                done[0] = true;
            }

            @Override public void onLoadFailed() {
                done[0] = true;
            }
        });
        view.loadImage(file, ImageSize.VERY_BIG);
        waitFor(done);
        assertEquals(30, size[0]);
        assertEquals(40, size[1]);
    }
}
