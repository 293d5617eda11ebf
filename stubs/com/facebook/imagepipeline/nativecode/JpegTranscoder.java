// Stand-in for Fresco 0.10.0's JpegTranscoder, whose native library (libimagepipeline) does not load on the
// JVM. Same checks; the JPEG is decoded, scaled by scaleNumerator/8, rotated and encoded with the platform's
// Bitmap API.
package com.facebook.imagepipeline.nativecode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.facebook.common.internal.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JpegTranscoder {

    public static final int MIN_QUALITY = 0;
    public static final int MAX_QUALITY = 100;
    public static final int MIN_SCALE_NUMERATOR = 1;
    public static final int MAX_SCALE_NUMERATOR = 16;
    public static final int SCALE_DENOMINATOR = 8;

    public static boolean isRotationAngleAllowed(int degrees) {
        return degrees >= 0 && degrees <= 270 && degrees % 90 == 0;
    }

    public static void transcodeJpeg(InputStream inputStream, OutputStream outputStream, int rotationAngle,
            int scaleNumerator, int quality) throws IOException {
        Preconditions.checkArgument(scaleNumerator >= MIN_SCALE_NUMERATOR);
        Preconditions.checkArgument(scaleNumerator <= MAX_SCALE_NUMERATOR);
        Preconditions.checkArgument(quality >= MIN_QUALITY);
        Preconditions.checkArgument(quality <= MAX_QUALITY);
        Preconditions.checkArgument(isRotationAngleAllowed(rotationAngle));
        Preconditions.checkArgument(scaleNumerator != SCALE_DENOMINATOR || rotationAngle != 0,
                "no transformation requested");
        Preconditions.checkNotNull(inputStream);
        Preconditions.checkNotNull(outputStream);
        // Decodes at full size and scales afterwards, while Fresco's native transcoder scales
        // during decoding, so output pixels can differ slightly from Fresco's.
        Bitmap source = BitmapFactory.decodeStream(inputStream);
        if (source == null) {
            throw new IOException("Cannot decode the JPEG");
        }
        float scale = scaleNumerator / (float) SCALE_DENOMINATOR;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postRotate(rotationAngle);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        if (!result.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)) {
            throw new IOException("Cannot encode the JPEG");
        }
    }
}
