/*
 * Draws a filled, smoothed histogram curve for one channel, chosen by setCurrentHistogramType.
 * drawHistogram averages that channel's values into 128 buckets and scales them against 1.2 times
 * the tallest one. drawCurve then joins the buckets with cubic segments into a closed path along
 * the bottom edge; nothing is drawn until obtainBitmap has created a bitmap. setHistogramAnimated
 * copies the current and new data into pooled objects and animates between them over 350 ms.
 * setCurves posts a delayed update runnable.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class HistogramView extends View {
    final static int[] bins = new int[256];
    ValueAnimator animator;
    EditorCallback editorCallback;
    final HistogramDataPool histogramPool = new HistogramDataPool();
    private final Handler handler = new Handler();
    private final Runnable curvesRunnable = new HistogramUpdateRunnable(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int[] bucketSums = new int[128];
    final HistogramData histogram = new HistogramData();
    private final float[] normalized = new float[128];
    private Bitmap bitmap;
    private int histogramType;

    public HistogramView(Context context) {
        super(context);
        initPaint();
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Returns a bitmap whose longer side is 400 px, keeping the aspect ratio. A 1600 by 1200
     * request gives a scale of 0.25 and a 400 by 300 bitmap, reused while the size matches.
     */
    final Bitmap obtainBitmap(final float w, final float h) {
        float width = w;
        float height = h;

        // A zero width or height falls back to a 400 by 400 square rather than producing an
        // infinite scale.
        if (width == 0 || h == 0) {
            width = height = 400;
        }

        final float scale = Math.min(400 / width, 400 / height);
        final int newWidth = (int) (width * scale);
        final int newHeight = (int) (height * scale);

        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != newWidth
                || bitmap.getHeight() != newHeight) {
            bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /**
     * Builds a path from the bottom-left corner, through one point per bucket spaced evenly across
     * the width, to the bottom-right corner, then fills it. Heights are flipped, so a normalized 1
     * reaches the top.
     */
    private void drawCurve(final Canvas c, final float w, final float h) {
        final int size = normalized.length;

        path.reset();
        path.moveTo(0, h);

        // These hold the current point and the two before it. NaN marks a value not yet computed,
        // so only the first pass fills them in and later passes shift them forward.
        float prevX = Float.NaN;
        float prevY = Float.NaN;
        float prevPrevX = Float.NaN;
        float prevPrevY = Float.NaN;
        float xc = Float.NaN;
        float yc = Float.NaN;

        for (int i = 0; i < size; i++) {
            if (Float.isNaN(xc)) {
                xc = binToX(i, w);
                yc = h - (normalized[i] * h);
            }

            if (Float.isNaN(prevX)) {
                if (i > 0) {
                    prevX = binToX(i - 1, w);
                    prevY = h - (normalized[i - 1] * h);
                } else {
                    prevX = xc;
                    prevY = yc;
                }
            }

            if (Float.isNaN(prevPrevX)) {
                if (i > 1) {
                    prevPrevX = binToX(i - 2, w);
                    prevPrevY = h - (normalized[i - 2] * h);
                } else {
                    prevPrevX = prevX;
                    prevPrevY = prevY;
                }
            }

            float nextX;
            float nextY;

            // The last bucket has no successor, so it serves as its own next point.
            if (i < size - 1) {
                nextX = binToX(i + 1, w);
                nextY = h - (normalized[i + 1] * h);
            } else {
                nextX = xc;
                nextY = yc;
            }

            // The first point is joined by a straight line up from the corner; every later point
            // is joined by a cubic segment.
            if (i == 0) {
                path.lineTo(xc, yc);
            } else {
                // smooth the curve through neighbouring bucket points
                final float controlPoint1x = prevX + (xc - prevPrevX) * 0.16f;
                final float controlPoint1y = prevY + (yc - prevPrevY) * 0.16f;

                // Control point one leaves prev along the direction from prevPrev to current, and
                // control point two enters current along the direction from prev to next. Both are
                // scaled by 0.16, a Catmull-Rom style tangent.
                final float controlPoint2x = xc - (nextX - prevX) * 0.16f;
                final float controlPoint2y = yc - (nextY - prevY) * 0.16f;

                path.cubicTo(controlPoint1x, controlPoint1y, controlPoint2x, controlPoint2y, xc,
                        yc);
            }

            prevPrevX = prevX;
            prevPrevY = prevY;
            prevX = xc;
            prevY = yc;
            xc = nextX;
            yc = nextY;
        }

        path.lineTo(w, h);

        path.close();

        c.drawPath(path, paint);
    }

    private void drawHistogram(final Canvas c, final int[] values, final int color) {
        if (bitmap != null && !bitmap.isRecycled()) {
            paint.setColor(color);

            // bucketSums[x] = value
            final int binSize = values.length / bucketSums.length;
            int bins = 0;
            int sum;

            // Each bucket averages binSize neighbouring values. With 256 values, binSize is 2, so
            // bucket 5 averages values 10 and 11.
            for (int i = 0; i < values.length; i += binSize) {
                sum = 0;

                for (int j = i; j < i + binSize; j++) {
                    sum += values[j];
                }

                bucketSums[bins] = sum / binSize;
                bins++;
            }

            int max = 0;

            for (int i = 0; i < bucketSums.length; i++) {
                if (bucketSums[i] > max) {
                    max = bucketSums[i];
                }
            }

            // Raising the maximum by 20% puts the tallest bucket at about 83% of the height. A max
            // of 500 becomes 600, so that bucket normalizes to 0.83.
            max *= 1.2f;

            final float w = getWidth();
            final float h = getHeight();

            for (int i = 0; i < bucketSums.length; i++) {
                // An all-zero channel leaves max at 0, so every bucket becomes 0 and the curve
                // lies flat on the bottom edge.
                normalized[i] = max > 0 ? bucketSums[i] / (float) max : 0;

                if (normalized[i] > 1) {
                    normalized[i] = 1;
                } else if (normalized[i] < 0) {
                    normalized[i] = 0;
                }
            }

            drawCurve(c, w, h);
        }
    }

    /**
     * Maps bucket 0 to x 0 and bucket 127 to the full width. On a 254 px view, bucket 64 lands at
     * 128.
     */
    private float binToX(final float bin, final float width) {
        return (bin / (bucketSums.length - 1.0f)) * width;
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(final Canvas c) {
        c.drawColor(0xff1d1e21);

        // Type 1 draws rgbCurve, 2 redCurve, 3 greenCurve, and any other value blueCurve, each
        // with its own fill color.
        if (histogramType == 1) {
            drawHistogram(c, histogram.rgbCurve, 0xffed3d4c);
        } else if (histogramType == 2) {
            drawHistogram(c, histogram.redCurve, 0xff11ed9d);
        } else if (histogramType == 3) {
            drawHistogram(c, histogram.greenCurve, 0xff3378fb);
        } else {
            drawHistogram(c, histogram.blueCurve, 0xffffffff);
        }
    }

    public void setCurrentHistogramType(int histogramType) {
        this.histogramType = histogramType;
        invalidate();
    }

    /**
     * Only true schedules work. Removing pending posts first collapses repeated calls within 100
     * ms into one run.
     */
    public void setCurves(boolean isShown) {
        if (isShown) {
            handler.removeCallbacks(curvesRunnable);
            handler.postDelayed(curvesRunnable, 100);
        }
    }

    public void setEditorCallback(EditorCallback cb) {
        editorCallback = cb;
    }

    public void setHistogramAnimated(final HistogramData newHistogram) {
        final HistogramData start = histogramPool.obtain();

        start.copyFrom(histogram);

        final HistogramData end = histogramPool.obtain();

        end.copyFrom(newHistogram);
        // The incoming object goes back to the pool once copied, so callers must not keep using
        // it.
        histogramPool.recycle(newHistogram);

        if (animator != null) {
            animator.cancel();
        }

        animator = ObjectAnimator.ofFloat(0, 1);
        animator.setDuration(350);
        animator.addListener(new HistogramAnimatorListener(this));
        animator.addUpdateListener(new HistogramAnimatorUpdateListener(this, start, end));
        animator.start();
    }
}
