/*
 * Draws a grid, a dashed diagonal and a smooth curve through five control points, laid over five
 * equal-width touch columns. The points are kept in fractions of the view size, with x fixed at 0,
 * 0.25, 0.5, 0.75 and 1. Their y comes from the setters or from the column helpers, each built
 * with this view and its point index. draw paints the overlay after super.draw, so it sits over
 * the children. The y setters do not call invalidate, unlike setCurveColor.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.filter.ThrottledRunner;

public class CurveOverlayView extends LinearLayout {
    private static final int curveWidth = ScreenUtils.dpToPx(2);
    /**
     * Never thinner than 2 px, whatever the density.
     */
    private static final int gridWidth = Math.max(2, ScreenUtils.dpToPx(0.5f));
    private static final int diagonalWidth = ScreenUtils.dpToPx(1);
    private static final int dashLength = ScreenUtils.dpToPx(5);

    private final Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint diagonalPaint = new Paint();
    private final Paint gridPaint = new Paint();

    /**
     * Package-private so same-package helpers can reach them; y is measured upward and flipped
     * when drawn.
     */
    final PointF[] points = new PointF[5];
    private final Path curvePath = new Path();

    final ThrottledRunner valueListener = new CurveChangeDispatcher(this);
    CurveChangeListener onCurveUpdateListener;

    public CurveOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CurveOverlayView(Context context) {
        super(context);
        init();
    }

    public CurveOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void addSlider(int i) {
        final CurveTouchView view = new CurveTouchView(getContext(), new CurvePointMover(this, i));
        // Zero width with weight 1; with weightSum equal to the point count, each column takes
        // exactly one fifth of the width.
        addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    // smooth curve through all points, tangents taken from the neighbouring points
    private void drawCurve(Canvas canvas, float width, float height) {
        final int max = points.length;
        // Share of the neighbour-to-neighbour vector used for each handle; 0 would give straight
        // segments.
        final float tangentCoeff = 0.16f;

        // NaN marks state not yet set. After the first pass, the end of the loop shifts the
        // current, prev and prevPrev values along by one point, so only the first pass reads
        // neighbours from the array.
        float prevPrevX = Float.NaN, prevPrevY = Float.NaN;
        float x = Float.NaN, y = Float.NaN;
        float lastX = Float.NaN;
        float prevY = Float.NaN;
        int i = 0;
        while (i < max) {
            if (Float.isNaN(x)) {
                x = points[i].x * width;
                // Flips y, since canvas y grows downward.
                y = height - points[i].y * height;
            }

            float prevX;
            if (Float.isNaN(lastX)) {
                if (i > 0) {
                    prevX = points[i - 1].x * width;
                    prevY = height - points[i - 1].y * height;
                } else {
                    // At either end a missing neighbour is replaced by the point itself.
                    prevY = y;
                    prevX = x;
                }
            } else {
                prevX = lastX;
            }

            if (Float.isNaN(prevPrevX)) {
                if (i > 1) {
                    prevPrevX = points[i - 2].x * width;
                    prevPrevY = height - points[i - 2].y * height;
                } else {
                    prevPrevY = prevY;
                    prevPrevX = prevX;
                }
            }

            float nextX, nextY;
            if (i < max - 1) {
                nextX = points[i + 1].x * width;
                nextY = height - points[i + 1].y * height;
            } else {
                nextY = y;
                nextX = x;
            }

            if (i == 0) {
                curvePath.moveTo(x, y);
            } else {
                // The first handle follows the direction from prevPrev to this point, and the
                // second follows the direction from prev to next. Example on a 100 px square with
                // the reset points: the segment from (0,100) to (25,75) gets handles (4,96) and
                // (17,83), all on the diagonal, so the reset curve is straight.
                curvePath.cubicTo(prevX + (x - prevPrevX) * tangentCoeff, prevY + tangentCoeff
                        * (y - prevPrevY), x - tangentCoeff * (nextX - prevX), y - tangentCoeff
                        * (nextY - prevY), x, y);
            }

            i++;
            lastX = x;
            prevPrevY = prevY;
            prevPrevX = prevX;
            x = nextX;
            prevY = y;
            y = nextY;
        }

        canvas.drawPath(curvePath, curvePaint);
        // Empties the reused path so the next draw starts fresh.
        curvePath.reset();
    }

    private void init() {
        // ViewGroups skip their own drawing by default; this turns it back on so the overlay in
        // draw is painted.
        setWillNotDraw(false);
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF();
        }

        resetPoints();

        curvePaint.setStrokeWidth(curveWidth);
        curvePaint.setColor(0xFFffffff);
        curvePaint.setPathEffect(null);
        curvePaint.setStyle(Paint.Style.STROKE);

        diagonalPaint.setStrokeWidth(diagonalWidth);
        diagonalPaint.setColor(0x99ffffff);
        diagonalPaint.setPathEffect(null);
        diagonalPaint.setStyle(Paint.Style.STROKE);

        gridPaint.setStrokeWidth(gridWidth);
        gridPaint.setColor(0x99ffffff);
        gridPaint.setPathEffect(null);
        gridPaint.setStyle(Paint.Style.STROKE);

        setOrientation(HORIZONTAL);
        setWeightSum(points.length);
        for (int i = 0; i < points.length; i++) {
            addSlider(i);
        }
    }

    public void resetPoints() {
        points[0].x = 0.00f;
        points[0].y = 0.00f;

        points[1].x = 0.25f;
        points[1].y = 0.25f;

        points[2].x = 0.50f;
        points[2].y = 0.50f;

        points[3].x = 0.75f;
        points[3].y = 0.75f;

        points[4].x = 1.00f;
        points[4].y = 1.00f;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        final float width = (float) canvas.getWidth();
        final float height = (float) canvas.getHeight();

        // Lines at 0.2, 0.4, 0.6 and 0.8 of the width; a bound of 0.81 instead of 0.8 keeps the
        // fourth line even if the summed float lands just above 0.8.
        for (float x = 0.2f; x <= 0.81f; x += 0.2f) {
            canvas.drawLine(width * x, 0f, width * x, canvas.getHeight(), gridPaint);
        }

        // length of the diagonal line
        final float length = (float) Math.sqrt(width * width + height * height);
        // Splits the diagonal into segments about one dash long and draws every other one.
        // Example: a 1000 x 600 view has a diagonal of about 1166 px, so 10 px dashes give 117
        // segments, 59 of them drawn.
        final int count = (int) Math.ceil(length / dashLength);
        final float step = 1f / count;
        int j = 0;
        for (float x = 0f; x < 1f; x += step) {
            if (j % 2 == 0) canvas.drawLine(x * width, height - x * height, (x + step) * width, height - (x + step) * height, diagonalPaint);
            j++;
        }

        drawCurve(canvas, width, height);
    }

    public CurveChangeListener getOnCurveUpdateListener() {
        return onCurveUpdateListener;
    }

    public float getY0() {
        return points[0].y;
    }

    public float getY1() {
        return points[1].y;
    }

    public float getY2() {
        return points[2].y;
    }

    public float getY3() {
        return points[3].y;
    }

    public float getY4() {
        return points[4].y;
    }

    public void setCurveColor(final int color) {
        curvePaint.setColor(color);
        invalidate();
    }

    public void setOnCurveUpdateListener(CurveChangeListener l) {
        onCurveUpdateListener = l;
    }

    /**
     * Each y setter only stores the value, without calling invalidate.
     */
    public void setY0(final float value) {
        points[0].y = value;
    }

    public void setY1(final float value) {
        points[1].y = value;
    }

    public void setY2(final float value) {
        points[2].y = value;
    }

    public void setY3(final float value) {
        points[3].y = value;
    }

    public void setY4(final float value) {
        points[4].y = value;
    }
}
