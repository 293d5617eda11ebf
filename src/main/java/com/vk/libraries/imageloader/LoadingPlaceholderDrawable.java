/*
 * Draws a loading placeholder: a photo icon centred on the canvas, with a second progress image
 * drawn over it and revealed from the bottom up in proportion to the drawable's level. Both
 * bitmaps are decoded once into statics shared by every instance and reloaded only if missing,
 * recycled or mismatched in size. Canvases narrower than a third of the smaller screen side (plus
 * 10 px) get nothing drawn.
 */
package com.vk.libraries.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ScreenUtils;

public class LoadingPlaceholderDrawable extends Drawable {

    /**
     * Static and shared by all instances; sourceRect and aspectRatio are derived from photoBitmap
     * and must change with it.
     */
    private static Bitmap photoBitmap;
    private static Bitmap progressBitmap;

    private static final Rect sourceRect = new Rect();
    private static float aspectRatio = 1.0f;

    private final int minSize;

    private float progress;

    private final Paint paint;
    private final RectF destRect;
    private final Rect clipRect;

    public LoadingPlaceholderDrawable() {
        this.minSize = ScreenUtils.getMinScreenSize() / 3 + 10;
        this.progress = 0.0f;
        this.paint = new Paint();
        this.destRect = new RectF();
        this.clipRect = new Rect();
    }

    private static void loadBitmaps() {
        // Reloads when either bitmap is null or recycled, or when sourceRect no longer matches
        // photoBitmap's size.
        if (photoBitmap == null || photoBitmap.isRecycled() || progressBitmap == null || progressBitmap.isRecycled() || (sourceRect.width() != photoBitmap.getWidth() || sourceRect.height() != photoBitmap.getHeight())) {
            photoBitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.loading_photo);
            progressBitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.loading_photo_process);

            sourceRect.set(0, 0, photoBitmap.getWidth(), photoBitmap.getHeight());
            aspectRatio = sourceRect.width() / (float) sourceRect.height();
        }
    }

    private void layoutDest(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        final int dX = canvas.getWidth() / 2;
        final int dY = canvas.getHeight() / 2;

        // Half-width s is a tenth of the shorter canvas side, but at least 20 dp. For example, a
        // 1000x800 canvas where 20 dp is 40 px gives s = 80, and aspectRatio 2.0 gives ws = 40, so
        // destRect is (420, 360, 580, 440).
        int s = Math.max(ScreenUtils.dpToPx(20), Math.min(w / 10, h / 10));
        int ws = (int) (s / aspectRatio);
        destRect.set(dX - s, dY - ws, dX + s, dY + ws);
    }

    private void drawLayer(Canvas canvas, Bitmap bitmap, float clip) {
        layoutDest(canvas);

        // Clipping moves both source and destination tops down by (1 - clip) of their heights, so
        // only the bottom fraction is drawn. For example, clip 0.4 on a 100 px source drops the
        // top 60 px.
        clipRect.set(sourceRect);
        clipRect.top += (int) (clipRect.height() * (1.0f - clip));
        destRect.top += (int) (destRect.height() * (1.0f - clip));
        canvas.drawBitmap(bitmap, clipRect, destRect, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas.getWidth() >= minSize) {
            loadBitmaps();

            // The full photo is drawn first, then the progress image is drawn over its lower part.
            drawLayer(canvas, photoBitmap, 1.0f);
            drawLayer(canvas, progressBitmap, this.progress);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Any alpha other than 255 makes the paint fully transparent; no partial fade is applied.
        paint.setAlpha(alpha == 255 ? 255 : 0);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Level runs 0..10000 and becomes a 0..1 fraction, e.g. 2500 reveals the bottom quarter.
        // Returning true only on change lets Drawable redraw just when progress moves.
        float l = level / 10000.0f;
        if (this.progress != l) {
            this.progress = l;
            return true;
        }
        return false;
    }
}
