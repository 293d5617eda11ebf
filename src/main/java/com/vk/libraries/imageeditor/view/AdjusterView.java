/*
 * Draws a horizontal ruler for choosing a rotation between -30 and 30 degrees and turns horizontal
 * drags into changes of that value. Touch events go to a DragGestureDetector, whose onScroll
 * callback updates currentRotation, reports it to the ValueListener and requests a redraw. onDraw
 * then shifts the ruler so the tick for the current value sits under the fixed centre line. Ticks
 * fade toward the view edges, and every fifth tick is taller and carries a number label from a
 * cache filled once in the static block.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vk.libraries.imageeditor.gesture.DragGestureDetector;
import com.vk.libraries.imageeditor.gesture.GestureListener;
import com.vk.snapster.android.core.Fonts;
import com.vk.snapster.android.core.ScreenUtils;

import java.util.HashMap;

public class AdjusterView extends View implements GestureListener {
    private static final int labelInset = ScreenUtils.dpToPx(3.5f);
    /**
     * Shared by all instances and keyed by the signed value shown; onDraw asks for keys i and -i
     * with i = 5, 10, ... 30, the same keys built below.
     */
    private static final HashMap<Integer, StaticLayout> labelLayouts = new HashMap<>();
    public static final int maxHeight = ScreenUtils.dpToPx(70);

    static {
        // pre-built labels for +-5, +-10, ... +-30
        for (int k = 5; k <= 30; k += 5) {
            buildLabel(k);
            buildLabel(-k);
        }
    }

    protected DragGestureDetector gestureDetector;
    protected ValueListener scrollListener;

    /**
     * Pixel length of the whole ruler, so half of it spans 30 degrees.
     */
    protected int scaleWidth = ScreenUtils.getMinScreenSize() * 2;
    /**
     * With scaleWidth this sets the tick spacing, and onDraw draws tickCount / 2 ticks on each
     * side of zero, so 60 gives one tick per degree.
     */
    protected int tickCount = 60;

    protected int majorTickTop = ScreenUtils.dpToPx(35);
    protected int minorTickTop = ScreenUtils.dpToPx(40);
    protected int lineTop = ScreenUtils.dpToPx(15);

    protected int labelGap = ScreenUtils.dpToPx(3);

    private boolean initialized = false;

    protected float scrollOffset = 0f;
    protected float currentRotation = 0f;

    private final Paint minorPaint = new Paint();
    private final Paint majorPaint = new Paint();
    private final Paint centerPaint = new Paint();

    public AdjusterView(Context context) {
        super(context);
        initPaints();
    }

    public AdjusterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public AdjusterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Finds the narrowest width, starting at 0 and growing 1 px at a time, at which the number
     * fits on one line, and caches that layout under k. Each label gets its own TextPaint, so
     * onDraw can change one label's alpha without touching the others.
     */
    private static void buildLabel(int k) {
        TextPaint tempPaint = new TextPaint();
        tempPaint.setTextSize(ScreenUtils.spToPx(12));
        tempPaint.setColor(0xffaaaaaa);
        tempPaint.setTypeface(Fonts.getRegularTypeface());

        final String number = String.valueOf(k);
        StaticLayout layout;
        int width = 0;
        do {
            layout = new StaticLayout(number, tempPaint,
                    width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            width += 1;
        } while (layout.getLineCount() > 1);

        labelLayouts.put(k, layout);
    }

    private void initPaints() {
        if (!initialized) {
            initialized = true;
            gestureDetector = new DragGestureDetector(getContext(), this);

            minorPaint.setColor(0xff888888);
            minorPaint.setStrokeWidth(ScreenUtils.dpToPx(.5f));
            majorPaint.setColor(0xffaaaaaa);
            majorPaint.setStrokeWidth(ScreenUtils.dpToPx(1.5f));
            centerPaint.setColor(0xff5cb4e8);
            centerPaint.setStrokeWidth(ScreenUtils.dpToPx(2));
            centerPaint.setStyle(Paint.Style.STROKE);
            centerPaint.setAntiAlias(true);
            centerPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    /**
     * Returns the ruler to zero and, unlike setCurrentScroll, tells the listener.
     */
    public void reset() {
        scrollOffset = 0;
        currentRotation = 0;
        if (scrollListener != null)
            scrollListener.onValueChanged(0);

        invalidate();
    }

    @Override
    public boolean onScroll(DragGestureDetector detector) {
        final float viewWidth = getWidth();
        // Dragging across half the view width moves the value by 15 degrees, against the finger.
        // Example: width 1080 and delta.x +540 give -(540 / 1080 / 2) * 30 = -7.5.
        final float angle = -(detector.getDelta().x / viewWidth / 2) * 30;
        // A step that would pass ±30 is dropped whole rather than clamped, so a fast drag can stop
        // short of the limit; the listener below is still called.
        if (Math.abs(currentRotation + angle) <= 30.f) {
            currentRotation += angle;
        }
        if (scrollListener != null) {
            scrollListener.onValueChanged(currentRotation);
        }
        invalidate();
        return true;
    }

    @Override
    public boolean onDown(DragGestureDetector detector) {
        scrollOffset = 0f;
        return true;
    }

    @Override
    public void onUp(DragGestureDetector detector) {
        scrollOffset = 0f;
    }

    public float getCurrentRotation() {
        return currentRotation;
    }

    public ValueListener getScrollListener() {
        return scrollListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the ruler so the tick for the current value lands on the centre. Example: a 1080
        // px screen minimum gives scaleWidth 2160 and 36 px spacing; at rotation 10 the offset is
        // -(1080 * 10 / 30) = -360, so tick i = 10 at x0 + 360 sits on the centre.
        final int currentOffset = -(int) ((scaleWidth / 2) * (getCurrentRotation() / 30));
        final int tickInterval = scaleWidth / tickCount;
        int x0 = currentOffset + canvas.getWidth() / 2;

        // i = 0 draws the zero tick once, and each later i draws the pair at ±i intervals, so
        // tickCount / 2 + 1 passes cover -30 to +30.
        for (int i = 0; i < tickCount / 2 + 1; i++) {
            final float centerX = getWidth() / 2;
            if (i == 0) {
                final int tempX = x0;
                // Alpha falls linearly from 255 at the centre to 0 at the view edges; labels are
                // drawn only while it stays above 0.
                final float distRatio = 1.f - Math.abs(tempX - centerX) / centerX;
                final int alpha = (int) (distRatio * 255);
                majorPaint.setAlpha(alpha);
                minorPaint.setAlpha(alpha);
                // The zero tick uses the major paint but starts at lineTop, so it stands taller
                // than the other major ticks.
                canvas.drawLine(x0, lineTop, x0, canvas.getHeight(), majorPaint);
            } else {
                final int rx = x0 + tickInterval * i;
                final int lx = x0 - tickInterval * i;
                final float rDistRatio = 1.f - Math.abs(rx - centerX) / centerX;
                final float lDistRatio = 1.f - Math.abs(lx - centerX) / centerX;
                final int rAlpha = (int) (rDistRatio * 255);
                final int lAlpha = (int) (lDistRatio * 255);
                majorPaint.setAlpha(rAlpha);
                minorPaint.setAlpha(rAlpha);

                // Every fifth tick is major and labelled; the label's bottom sits labelGap above
                // majorTickTop.
                if (i % 5 == 0) {
                    final StaticLayout layout = labelLayouts.get(i);
                    if (layout != null && rAlpha > 0) {
                        layout.getPaint().setAlpha(rAlpha);
                        canvas.save();
                        // Centres the label on the tick, using labelInset as the offset when the
                        // layout width is 0.
                        canvas.translate(
                                (rx - (layout.getWidth() == 0 ? labelInset : layout.getWidth() / 2)),
                                majorTickTop - layout.getHeight()
                                        - labelGap);
                        layout.draw(canvas);
                        canvas.restore();
                    }

                    canvas.drawLine(rx, majorTickTop, rx, canvas.getHeight(),
                            majorPaint);
                } else {
                    canvas.drawLine(rx, minorTickTop, rx, canvas.getHeight(),
                            minorPaint);
                }

                majorPaint.setAlpha(lAlpha);
                minorPaint.setAlpha(lAlpha);

                if (i % 5 == 0) {
                    final StaticLayout layout = labelLayouts.get(-i);
                    if (layout != null && lAlpha > 0) {
                        layout.getPaint().setAlpha(lAlpha);
                        canvas.save();
                        canvas.translate(lx - layout.getWidth() / 2,
                                majorTickTop - layout.getHeight()
                                        - labelGap);
                        layout.draw(canvas);
                        canvas.restore();
                    }

                    canvas.drawLine(lx, majorTickTop, lx, canvas.getHeight(),
                            majorPaint);
                } else {
                    canvas.drawLine(lx, minorTickTop, lx, canvas.getHeight(),
                            minorPaint);
                }
            }
        }

        // Drawn last so the fixed centre marker stays on top of the moving ticks.
        canvas.drawLine(canvas.getWidth() / 2, lineTop, canvas.getWidth() / 2, canvas.getHeight(),
                centerPaint);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Sets the value directly, skipping the ±30 check in onScroll and the listener call.
     */
    public void setCurrentScroll(float amount) {
        currentRotation = amount;
        scrollOffset = 0f;
        invalidate();
    }

    public void setScrollListener(ValueListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
