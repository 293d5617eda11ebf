// Stand-in for Fresco 0.10.0's Bitmaps helper, whose native library (libbitmaps) does not load on the JVM.
// Same members and checks, done with the platform's Bitmap API; pinning (against purging) has nothing to do.
package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;

import com.facebook.common.internal.Preconditions;
import com.facebook.imageutils.BitmapUtil;

import java.nio.ByteBuffer;

public class Bitmaps {

    public static void pinBitmap(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
    }

    public static ByteBuffer getByteBuffer(Bitmap bitmap, long start, long size) {
        Preconditions.checkNotNull(bitmap);
        // The buffer holds a copy of the pixels taken now, so writing to it does not change the
        // bitmap, unlike Fresco's native buffer over the bitmap's memory.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        buffer.position((int) start);
        buffer.limit((int) (start + size));
        return buffer.slice();
    }

    public static void releaseByteBuffer(Bitmap bitmap) {
        Preconditions.checkNotNull(bitmap);
    }

    public static void copyBitmap(Bitmap dest, Bitmap src) {
        Preconditions.checkArgument(src.getConfig() == dest.getConfig());
        Preconditions.checkArgument(dest.isMutable());
        Preconditions.checkArgument(dest.getWidth() == src.getWidth());
        Preconditions.checkArgument(dest.getHeight() == src.getHeight());
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        dest.setPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
    }

    public static void reconfigureBitmap(Bitmap bitmap, int width, int height, Bitmap.Config bitmapConfig) {
        Preconditions.checkArgument(
                bitmap.getAllocationByteCount() >= width * height * BitmapUtil.getPixelSizeForBitmapConfig(bitmapConfig));
        bitmap.reconfigure(width, height, bitmapConfig);
    }
}
