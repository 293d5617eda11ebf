/*
 * Draws a scrolling rainbow band with a fixed round handle in the middle and reports the hue under
 * the handle as a colour while the user drags. The hue gradient repeats every hueWidth view
 * widths; scrollOffset holds the drag position within one cycle. onDraw tiles the band and a tick
 * pattern around that position, and getCurrentAmount turns the offset into a fraction of the cycle
 * that getLatestColor scales to degrees. Gradients are rebuilt in onDraw only when the canvas size
 * changes, which is also when a hue set before the first draw is applied. Presses on the handle
 * schedule a delayed runnable on the main thread and are ended through the LongPressCallback.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.vk.jni.Native;
import com.vk.libraries.imageeditor.gesture.DragGestureDetector;
import com.vk.libraries.imageeditor.gesture.GestureListener;
import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.filter.LongPressCallback;

public class ColorAdjusterView extends View implements GestureListener {

    /**
     * Seven stops going round from red back to red, so the two ends of the gradient match and
     * tiled copies join without a seam.
     */
    private static final int[] hueColors = {
            0xFFff0000, 0xFFffff00, 0xFF00ff00, 0xFF00ffff, 0xFF0000ff, 0xFFff00ff, 0xFFff0000
    };

    private static final int bandHeight = ScreenUtils.dpToPx(28);
    private static final int handleWidth = ScreenUtils.dpToPx(36), handleHeight = ScreenUtils.dpToPx(36);

    /**
     * Bound to the main looper, so the delayed press runnable runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable pressRunnable = new ColorAdjusterRunnable(this);


    protected LinearGradient hueGradient, valueGradient, edgeGradient;

    protected ValueChangeListener scrollListener;

    private boolean initialized = false;

    protected float scrollOffset = 0f;

    private final RectF touchRect = new RectF();
    private final Paint tickPaint = new Paint();
    private final Paint bandPaint = new Paint();
    private final Paint edgePaint = new Paint();

    private final Paint handlePaint = new Paint();
    private final RectF handleRect = new RectF();

    protected DragGestureDetector gestureDetector;

    protected LongPressCallback downUpListener;

    /**
     * Canvas size at the last gradient rebuild; a width of 0 means nothing has been drawn yet,
     * which getCurrentAmount and setSelectedHue both check.
     */
    protected int width = 0, height = 0;

    /**
     * Hue in degrees set while the width was still 0; NaN when none is waiting.
     */
    private float pendingHue = Float.NaN;

    public ColorAdjusterView(Context context) {
        super(context);
        initPaints();
    }

    public ColorAdjusterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ColorAdjusterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        if (!initialized) {
            initialized = true;
            gestureDetector = new DragGestureDetector(getContext(), this);
            tickPaint.setStrokeWidth(ScreenUtils.dpToPx(1.0f));
            tickPaint.setAntiAlias(true);
            bandPaint.setAntiAlias(true);
            edgePaint.setAntiAlias(true);
            handlePaint.setAntiAlias(true);
            handlePaint.setStrokeWidth(ScreenUtils.dpToPx(1.5f));
        }
    }

    /**
     * One full hue cycle spans this many view widths.
     */
    private static final int hueWidth = 4;

    /**
     * Rebuilds all three shaders when any is missing or the size differs, storing the new size
     * first so later calls with the same size do nothing.
     */
    private void updateGradients(final int width, final int height) {
        if (hueGradient == null || valueGradient == null || edgeGradient == null
                || this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            // Applies a hue that arrived before the width was known, once, using the same formula
            // as setSelectedHue.
            if (!Float.isNaN(pendingHue) && width != 0) {
                scrollOffset = (-pendingHue / (360f)) * (float) (width * hueWidth);
                pendingHue = Float.NaN;
            }

            hueGradient = new LinearGradient(0f, 0f, width * hueWidth, 0f, hueColors, null,
                    Shader.TileMode.CLAMP);

            bandPaint.setShader(hueGradient);

            // The band is bandHeight tall and centred vertically; bandMargin is the empty space
            // above and below it.
            final int bandMargin = (height - bandHeight) / 2;
            final int adjHeight = this.height - bandMargin * 2;

            // Ticks fade from transparent a third of the way down the band to translucent white
            // near its bottom.
            valueGradient = new LinearGradient(0f, bandMargin + adjHeight / 3,
                    0f, height - bandMargin / 2,
                    0x00000000, 0xC0FFFFFF, Shader.TileMode.CLAMP);

            tickPaint.setShader(valueGradient);

            final int contentColor = getResources().getColor(R.color.primary_image);
            final int edgeColor = Color.argb(210, Color.red(contentColor), Color.green(contentColor), Color.blue(contentColor));
            // Translucent content colour at both sides fading to clear in the middle; it is drawn
            // over the band and ticks to soften their ends.
            edgeGradient = new LinearGradient(0f, 0f, width, 0f, new int[]{
                    edgeColor, 0x00000000, edgeColor
            }, null, Shader.TileMode.CLAMP);

            edgePaint.setShader(edgeGradient);
        }
    }

    /**
     * Here width is the cycle length, the same as the gradient length, so each rectangle shows one
     * full cycle. Four copies start two cycles left of centre + scrollOffset; because onScroll
     * keeps |scrollOffset| under one cycle, they always reach past both view edges.
     */
    private void drawBand(Canvas canvas, final int width, final int y0, final int y1) {
        canvas.save();
        {
            canvas.translate(scrollOffset + canvas.getWidth() / 2, 0f);
            canvas.translate(width * -2, 0f);
            canvas.drawRect(0f, y0, width, y1, bandPaint);
            canvas.translate(width, 0f);
            canvas.drawRect(0f, y0, width, y1, bandPaint);
            canvas.translate(width, 0f);
            canvas.drawRect(0f, y0, width, y1, bandPaint);
            canvas.translate(width, 0f);
            canvas.drawRect(0f, y0, width, y1, bandPaint);
        }
        canvas.restore();
    }

    private void disallowParentIntercept() {
        final ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
    }

    //[0..1]
    private float getCurrentAmount() {
        // Before the first draw the pending hue is read; afterwards the offset is taken as a
        // signed fraction of the cycle.
        float amount = width == 0 ? (Float.isNaN(pendingHue) ? 0f : -pendingHue / 360f)
                : scrollOffset / (float) (width * hueWidth);

        while (amount >= 1f) amount -= 1f;

        // Maps the signed fraction to the hue position under the handle. Example with a 4000 px
        // cycle: offset -1000 gives 0.25, and offset +1000 gives 1 - 0.25 = 0.75, since moving the
        // band right by a quarter cycle puts its three-quarter point under the centre.
        if (amount < 0f) {
            amount *= -1f;
        } else if (amount > 0f) {
            amount = 1f - amount;
        }

        return amount;
    }

    @Override
    public boolean onScroll(DragGestureDetector detector) {
        // Java's remainder keeps the sign, so the offset stays strictly between minus and plus one
        // cycle in either drag direction.
        scrollOffset += detector.getDelta().x;
        scrollOffset %= (float) (width * hueWidth);
        invalidate();

        if (scrollListener != null)
            scrollListener.onValueChanged(getLatestColor());
        return true;
    }

    @Override
    public boolean onDown(DragGestureDetector detector) {
        return true;
    }

    @Override
    public void onUp(DragGestureDetector detector) {
    }

    public int getLatestColor() {
        // Scales the [0..1] amount to 0..360 before passing it to Native.a along with two fixed
        // 1.0 arguments.
        return Native.a(getCurrentAmount() * 360f, 1.0f, 1.0f);
    }

    public ValueChangeListener getScrollListener() {
        return scrollListener;
    }

    public LongPressCallback getDownUpListener() {
        return downUpListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Shadows the width field: this is the length of one hue cycle, not the view width.
        final int width = canvas.getWidth() * hueWidth;
        // Must run before adjHeight is computed, since it sets the height field read there.
        updateGradients(canvas.getWidth(), canvas.getHeight());

        final int bandMargin = (canvas.getHeight() - bandHeight) / 2;
        final int adjHeight = height - bandMargin * 2;
        drawBand(canvas, width, bandMargin, canvas.getHeight() - bandMargin);

        // Ticks are 1/150 of a cycle apart, and 225 are drawn each way, covering 1.5 cycles on
        // each side of x0, which always fills the view. Example: a 1080 px view has a 4320 px
        // cycle and ticks 28 px apart.
        final int tickInterval = width / 150;
        final int x0 = (int) (canvas.getWidth() / 2 + scrollOffset);

        for (int i = 0; i < 225f; i++) {
            final int rx = x0 + tickInterval * i;
            final int lx = x0 - tickInterval * i;
            canvas.drawLine(rx, bandMargin + adjHeight / 3, rx, canvas.getHeight() - bandMargin, tickPaint);
            canvas.drawLine(lx, bandMargin + adjHeight / 3, lx, canvas.getHeight() - bandMargin, tickPaint);
        }

        // The edge fade goes over the band and ticks, and the handle goes on top of everything.
        canvas.drawRect(0f, bandMargin, canvas.getWidth(), canvas.getHeight() - bandMargin,
                edgePaint);

        handleRect.set(canvas.getWidth() / 2 - handleWidth / 2, canvas.getHeight() / 2 - handleHeight / 2,
                canvas.getWidth() / 2 + handleWidth / 2, canvas.getHeight() / 2 + handleHeight / 2);
        // The same paint fills the handle with the current colour and then outlines it in white,
        // so colour and style are set before each pass.
        handlePaint.setColor(getLatestColor());
        handlePaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(handleRect, handleWidth / 2, handleWidth / 2, handlePaint);
        handlePaint.setColor(0xFFffffff);
        handlePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(handleRect, handleWidth / 2, handleWidth / 2, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The handle square is centred in the view and recomputed on every event, so it follows
        // size changes.
        touchRect.left = getWidth() / 2 - handleWidth / 2;
        touchRect.right = getWidth() / 2 + handleWidth / 2;
        touchRect.top = getHeight() / 2 - handleHeight / 2;
        touchRect.bottom = getHeight() / 2 + handleHeight / 2;

        final int action = MotionEventCompat.getActionMasked(event);
        // A press that starts on the handle posts pressRunnable after 100 ms, first removing any
        // earlier post so only one is pending.
        if (action == MotionEvent.ACTION_DOWN && touchRect.contains(event.getX(), event.getY())) {
            handler.removeCallbacks(pressRunnable);
            handler.postDelayed(pressRunnable, 100);
        } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action ||
                !touchRect.contains(event.getX(), event.getY())) {
            // Reached on up, cancel, or any event outside the handle, including a down outside it,
            // so onRelease can fire many times during one drag.
            handler.removeCallbacks(pressRunnable);

            if (downUpListener != null)
                downUpListener.onRelease();
        }

        gestureDetector.onTouchEvent(event);
        // Stops a scrolling parent from taking over the drag.
        disallowParentIntercept();
        return true;
    }

    public void setColorListener(ValueChangeListener listener) {
        scrollListener = listener;
    }

    public void setDownUpListener(LongPressCallback downUpListener) {
        this.downUpListener = downUpListener;
    }

    public void setSelectedHue(float hue) {
        // Negative so that getCurrentAmount returns hue / 360. Example: hue 90 on a 4000 px cycle
        // gives offset -1000, which reads back as 0.25. This uses the width stored at the last
        // draw; before the first draw the hue is kept until the width is known.
        if (width == 0)
            pendingHue = hue;
        scrollOffset = (-hue / (360f)) * (float) (width * hueWidth);
        invalidate();

        // The colour reported is for the new offset, or for the pending hue while the width is
        // still 0.
        if (scrollListener != null)
            scrollListener.onValueChanged(getLatestColor());
    }
}
