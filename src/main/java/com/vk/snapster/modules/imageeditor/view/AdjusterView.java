/*
 * Draws a horizontal ruler of ticks that slides under a fixed center line as the user drags, and
 * reports the resulting value, kept within -30 to 30, to a ScrollListener. Touch events go to a
 * TouchGestureDetector, which calls back onDown, onScroll and onUp. onScroll turns the horizontal
 * drag into a change of currentScroll and invalidates, and onDraw maps currentScroll back to a
 * pixel offset of the ruler. Labels for every fifth tick are built once in a static cache that all
 * instances share.
 */
package com.vk.snapster.modules.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Fonts;
import com.vk.snapster.modules.imageeditor.gesture.GestureListener;
import com.vk.snapster.modules.imageeditor.gesture.TouchGestureDetector;

import java.util.HashMap;

public class AdjusterView extends View implements GestureListener {
    /**
     * The ruler spans twice the screen width, so its 60 gaps give a stride of scaleWidth / 60
     * pixels, with 30 ticks on each side of zero.
     */
    protected int scaleWidth = DensityUtils.screenWidth() * 2;
    protected int tickCount = 60;
    protected int majorTickStart = DensityUtils.dp(35);
    protected int minorTickStart = DensityUtils.dp(40);
    protected int topMargin = DensityUtils.dp(15);
    protected int labelPadding = DensityUtils.dp(3);
    protected TouchGestureDetector gestureDetector;
    protected ScrollListener scrollListener;
    protected float pendingDelta = 0;
    protected float currentScroll = 0;
    public static final int maxHeight;
    private static final int defaultLabelWidth = DensityUtils.dp(3.5f);
    /**
     * Keyed by signed tick number, from -30 to 30 in steps of 5; the static block fills all twelve
     * entries before any view exists.
     */
    private static final HashMap<Integer, StaticLayout> labelCache = new HashMap<Integer, StaticLayout>();
    private boolean initialized = false;
    private final Paint minorPaint = new Paint();
    private final Paint majorPaint = new Paint();
    private final Paint centerPaint = new Paint();

    static {
        for (int w = 5; w <= 30; w += 5) {
            buildLabel(w);
            buildLabel(-w);
        }

        maxHeight = DensityUtils.dp(70);
    }

    private static void buildLabel(int w) {
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(DensityUtils.sp(12));
        textPaint.setColor(0xffaaaaaa);
        textPaint.setTypeface(Fonts.getLabelTypeface());
        String s = String.valueOf(w);

        // Grow the layout width until the label fits on a single line
        StaticLayout layout;
        // The first width at which the text stops wrapping gives the narrowest layout, so its
        // getWidth can be used to center the label on its tick.
        int ww = 0;
        do {
            layout = new StaticLayout(s, textPaint, ww++,
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        } while (layout.getLineCount() > 1);

        labelCache.put(w, layout);
    }

    public AdjusterView(Context context) {
        super(context);
        init();
    }

    public AdjusterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdjusterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this; the flag keeps the detector and paints from being set up
     * twice.
     */
    private void init() {
        if (!initialized) {
            initialized = true;
            gestureDetector = new TouchGestureDetector(getContext(), this);
            minorPaint.setColor(0xff888888);
            minorPaint.setStrokeWidth(DensityUtils.dp(0.5f));
            majorPaint.setColor(0xffaaaaaa);
            majorPaint.setStrokeWidth(DensityUtils.dp(1.5f));
            centerPaint.setColor(0xff5cb4e8);
            centerPaint.setStrokeWidth(DensityUtils.dp(2));
            centerPaint.setStyle(Paint.Style.STROKE);
            centerPaint.setAntiAlias(true);
            centerPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    public void resetScroll() {
        pendingDelta = 0;
        currentScroll = 0;
        if (scrollListener != null) {
            scrollListener.onScrollChanged(0);
        }

        invalidate();
    }

    @Override
    public boolean onScroll(final TouchGestureDetector gestureDetector) {
        float totalWidth = getWidth();
        // A drag across the full view width changes the value by 30, and dragging left raises it.
        // For example, width 1000 and an x delta of -100 give +3.
        float offsetRatio = -gestureDetector.getScrollDelta().x / totalWidth;
        float newScroll = offsetRatio * 30;
        // A step that would pass ±30 is dropped whole rather than clamped, so the value can stop
        // short of the limit; the listener is still told the current value.
        if (Math.abs(currentScroll + newScroll) <= 30) {
            currentScroll += newScroll;
        }

        if (scrollListener != null) {
            scrollListener.onScrollChanged(currentScroll);
        }

        invalidate();
        return true;
    }

    @Override
    public boolean onDown(TouchGestureDetector gestureDetector) {
        pendingDelta = 0;
        return true;
    }

    @Override
    public void onUp(TouchGestureDetector gestureDetector) {
        pendingDelta = 0;
    }

    public float getCurrentRotation() {
        return currentScroll;
    }

    public ScrollListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At value 30 the offset is -scaleWidth / 2, exactly 30 strides, so the tick matching the
        // value sits under the center line. For example, scaleWidth 2160 gives stride 36, and
        // value 10 gives offset -360, placing tick +10 at the middle.
        int offset = -(int) (scaleWidth / 2 * (this.getCurrentRotation() / 30));
        // Integer division makes this 31, so ticks 0 to 30 are drawn on each side.
        float mt = tickCount / 2 + 1;
        int stride = scaleWidth / tickCount;
        int center = canvas.getWidth() / 2 + offset;
        for (int tick = 0; tick < mt; tick++) {
            float width = this.getWidth() / 2;
            if (tick == 0) {
                // Alpha falls from 255 at the view's middle to 0 at either edge, fading the ruler
                // toward the sides.
                int m = (int) (255 * (1.0f - (Math.abs(center - width) / width)));
                majorPaint.setAlpha(m);
                minorPaint.setAlpha(m);
                canvas.drawLine(center, topMargin, center, canvas.getHeight(), majorPaint);
                continue;
            }

            int xp = center + tick * stride;
            int xn = center - tick * stride;
            int mp = (int) (255 * (1.0f - (Math.abs(xp - width) / width)));
            int mn = (int) (255 * (1.0f - (Math.abs(xn - width) / width)));
            majorPaint.setAlpha(mp);
            minorPaint.setAlpha(mp);
            if (tick % 5 == 0) {
                StaticLayout label = labelCache.get(tick);
                if (label != null && mp > 0) {
                    // The cached layout's paint is shared by all views, so its alpha is set again
                    // right before each label is drawn.
                    label.getPaint().setAlpha(mp);
                    canvas.save();
                    // Centers the label on the tick, with its bottom labelPadding above the top of
                    // the major tick.
                    canvas.translate(xp - (label.getWidth() == 0 ? defaultLabelWidth : label.getWidth() / 2), majorTickStart - label.getHeight() - labelPadding);
                    label.draw(canvas);
                    canvas.restore();
                }
                canvas.drawLine(xp, majorTickStart, xp, canvas.getHeight(), majorPaint);
            } else {
                canvas.drawLine(xp, minorTickStart, xp, canvas.getHeight(), minorPaint);
            }
            majorPaint.setAlpha(mn);
            minorPaint.setAlpha(mn);
            if (tick % 5 == 0) {
                StaticLayout label = labelCache.get(-tick);
                if (label != null && mn > 0) {
                    label.getPaint().setAlpha(mn);
                    canvas.save();
                    canvas.translate(xn - label.getWidth() / 2, majorTickStart - label.getHeight() - labelPadding);
                    label.draw(canvas);
                    canvas.restore();
                }
                canvas.drawLine(xn, majorTickStart, xn, canvas.getHeight(), majorPaint);
            } else {
                canvas.drawLine(xn, minorTickStart, xn, canvas.getHeight(), minorPaint);
            }
        }
        // Drawn last at the view's middle, independent of the offset, so the marker stays on top
        // of the ticks.
        canvas.drawLine((canvas.getWidth() / 2), topMargin, canvas.getWidth() / 2, canvas.getHeight(), centerPaint);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Unlike resetScroll, this neither notifies the listener nor limits the value to ±30.
     */
    public void setCurrentScroll(float currentScroll) {
        this.currentScroll = currentScroll;
        pendingDelta = 0;
        invalidate();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
