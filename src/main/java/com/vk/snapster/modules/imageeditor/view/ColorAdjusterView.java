/*
 * Shows a draggable hue strip with a round preview of the chosen color at its center, and reports
 * that color to a ColorChangeListener. The strip is a gradient four view widths long, drawn as
 * repeated copies. hueOffset, the strip's pixel shift, is the only scroll state. getCurrentAmount
 * turns it into a hue fraction, and getLatestColor passes that fraction times 360 to Native.a.
 * viewWidth is first set from onDraw, so setSelectedHue may keep a hue in pendingHue until the
 * first draw. Holding a touch on the preview calls a DownUpListener.
 */
package com.vk.snapster.modules.imageeditor.view;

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
import com.vk.snapster.R;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.modules.imageeditor.gesture.GestureListener;
import com.vk.snapster.modules.imageeditor.gesture.TouchGestureDetector;
import com.vk.snapster.other.DownUpListener;

public class ColorAdjusterView extends View implements GestureListener {

    protected LinearGradient hueGradient;
    protected LinearGradient shadeGradient;
    protected LinearGradient highlightGradient;
    protected TouchGestureDetector gestureDetector;
    protected ColorChangeListener colorListener;
    protected DownUpListener downUpListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPressAction = new Runnable() {
        public void run() {
            if (downUpListener != null)
                downUpListener.onDown();
        }
    };
    /**
     * The first and last stops are equal, so one gradient copy joins the next without a seam.
     */
    private static final int[] hueColors;
    private static final int stripHeight = DensityUtils.dp(28);
    private static final int previewWidth = DensityUtils.dp(36);
    private static final int previewHeight = DensityUtils.dp(36);

    static {
        hueColors = new int[]{
                -65536,
                -256,
                -16711936,
                -16711681,
                -16776961,
                -65281,
                -65536
        };
    }

    private boolean initialized = false;
    protected float hueOffset = 0;
    private float pendingHue = Float.NaN;
    private final RectF touchBounds = new RectF();
    private final Paint tickPaint = new Paint();
    private final Paint hueStripPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private final Paint previewPaint = new Paint();
    private final RectF previewBounds = new RectF();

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
            gestureDetector = new TouchGestureDetector(getContext(), this);
            tickPaint.setStrokeWidth(DensityUtils.dp(1.0f));
            tickPaint.setAntiAlias(true);
            hueStripPaint.setAntiAlias(true);
            highlightPaint.setAntiAlias(true);
            previewPaint.setAntiAlias(true);
            previewPaint.setStrokeWidth(DensityUtils.dp(1.5f));
        }
    }

    protected int viewWidth = 0;
    protected int viewHeight = 0;

    private void updateShaders(int curWidth, int curHeight) {
        // Shaders are rebuilt only on the first draw or when the canvas size changes.
        if (hueGradient != null && shadeGradient != null && highlightGradient != null && viewWidth == curWidth && viewHeight == curHeight)
            return;

        viewWidth = curWidth;
        viewHeight = curHeight;
        // A hue set before the width was known becomes an offset here, using setSelectedHue's
        // formula, and is then cleared.
        if (curWidth != 0 && !Float.isNaN(pendingHue)) {
            hueOffset = -(pendingHue / 360) * (curWidth * 4);
            pendingHue = Float.NaN;
        }
        hueGradient = new LinearGradient(0, 0, curWidth * 4, 0, hueColors, null, Shader.TileMode.CLAMP);
        hueStripPaint.setShader(hueGradient);
        int yOffset = (curHeight - stripHeight) / 2;
        int selectedHeight = (viewHeight - yOffset * 2);
        shadeGradient = new LinearGradient(0, selectedHeight / 3 + yOffset, 0, curHeight - yOffset / 2, 0, 0xC0FFFFFF, Shader.TileMode.CLAMP);
        tickPaint.setShader(shadeGradient);
        int baseColor = getResources().getColor(R.color.primary_image);
        int darkColor = Color.argb(210, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        // Both edges get the resource color at alpha 210 and the middle gets color 0, which has
        // zero alpha, so the strip is tinted toward the sides and clear at the center.
        highlightGradient = new LinearGradient(0, 0, curWidth, 0, new int[]{darkColor, 0, darkColor}, null, Shader.TileMode.CLAMP);
        highlightPaint.setShader(highlightGradient);
    }

    private void drawHueBars(Canvas canvas, int gradientWidth, int yOffset, int barHeight) {
        canvas.save();
        // Four copies are laid out from -2 to +2 gradient widths around the middle plus hueOffset.
        // Because onScroll keeps hueOffset within one gradient width of zero, they cover the whole
        // view.
        canvas.translate(hueOffset + canvas.getWidth() / 2, 0);
        canvas.translate(-2 * gradientWidth, 0);
        canvas.drawRect(0, yOffset, gradientWidth, barHeight, hueStripPaint);
        canvas.translate(gradientWidth, 0);
        canvas.drawRect(0, yOffset, gradientWidth, barHeight, hueStripPaint);
        canvas.translate(gradientWidth, 0);
        canvas.drawRect(0, yOffset, gradientWidth, barHeight, hueStripPaint);
        canvas.translate(gradientWidth, 0);
        canvas.drawRect(0, yOffset, gradientWidth, barHeight, hueStripPaint);
        canvas.restore();
    }

    private void disallowParentIntercept() {
        final ViewParent viewParent = getParent();
        if (viewParent != null) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }

    // Maps the scroll offset to a hue fraction in [0, 1]
    private float getCurrentAmount() {
        final float growth = viewWidth * 4;
        // At width 300 the period is 1200 pixels. An offset of +300 gives t = 0.25, which becomes
        // 1 - 0.25 = 0.75, hue 270. Before the first draw, a pendingHue of 90 gives -0.25 and so
        // 0.25.
        float t = (viewWidth == 0 && !Float.isNaN(pendingHue)) ? -pendingHue / 360 : hueOffset / growth;
        while (t >= 1) {
            t--;
        }

        // Negative and positive offsets are read from opposite ends, so offsets a full period
        // apart agree: t of -0.25 and of 0.75 both give 0.25.
        if (t < 0) {
            t *= -1;
        } else if (t > 0) {
            t = 1 - t;
        }

        return t;
    }

    @Override
    public boolean onScroll(final TouchGestureDetector gestureDetector) {
        // The strip moves by the finger's exact distance; the modulo keeps the sign and limits
        // hueOffset to one period, so drawHueBars still covers the view.
        hueOffset += gestureDetector.getScrollDelta().x;
        hueOffset %= viewWidth * 4;
        invalidate();
        if (colorListener != null) {
            colorListener.onColorChanged(getLatestColor());
        }
        return true;
    }

    @Override
    public boolean onDown(TouchGestureDetector gestureDetector) {
        return true;
    }

    @Override
    public void onUp(TouchGestureDetector gestureDetector) {

    }

    public DownUpListener getDownUpListener() {
        return downUpListener;
    }

    public int getLatestColor() {
        return Native.a(getCurrentAmount() * 360, 1.0f, 1.0f);
    }

    public ColorChangeListener getScrollListener() {
        return colorListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int gradientWidth = canvas.getWidth() * 4;
        updateShaders(canvas.getWidth(), canvas.getHeight());
        int yOffset = (canvas.getHeight() - stripHeight) / 2;
        int selectedHeight = (viewHeight - yOffset * 2);
        drawHueBars(canvas, gradientWidth, yOffset, canvas.getHeight() - yOffset);
        // There are 150 tick gaps per gradient period and 225 ticks on each side. They are
        // anchored at the middle plus hueOffset, so they move with the strip; width 300 gives a
        // gap of 1200 / 150 = 8 pixels.
        int mt = gradientWidth / 150;
        int center = ((int) (canvas.getWidth() / 2 + hueOffset));
        for (int tick = 0; tick < 225; tick++) {
            int xp = center + tick * mt;
            int xn = center - tick * mt;
            canvas.drawLine(xp, selectedHeight / 3 + yOffset, xp, canvas.getHeight() - yOffset, tickPaint);
            canvas.drawLine(xn, selectedHeight / 3 + yOffset, xn, canvas.getHeight() - yOffset, tickPaint);
        }

        canvas.drawRect(0, yOffset, canvas.getWidth(), canvas.getHeight() - yOffset, highlightPaint);

        previewBounds.set(
                canvas.getWidth() / 2 - previewWidth / 2,
                canvas.getHeight() / 2 - previewHeight / 2,
                canvas.getWidth() / 2 + previewWidth / 2,
                canvas.getHeight() / 2 + previewHeight / 2);
        previewPaint.setColor(getLatestColor());
        previewPaint.setStyle(Paint.Style.FILL);
        // A corner radius of half the side turns the square box into a circle, filled with the
        // current color and then outlined by the same paint switched to stroke.
        canvas.drawRoundRect(previewBounds, previewWidth / 2, previewWidth / 2, previewPaint);
        previewPaint.setColor(0xFFFFFFFF);
        previewPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(previewBounds, previewWidth / 2, previewWidth / 2, previewPaint);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        touchBounds.left = getWidth() / 2 - previewWidth / 2;
        touchBounds.right = getWidth() / 2 + previewWidth / 2;
        touchBounds.top = getHeight() / 2 - previewHeight / 2;
        touchBounds.bottom = getHeight() / 2 + previewHeight / 2;
        int action = MotionEventCompat.getActionMasked(event);
        // A down inside the preview starts a 100 ms timer, and only when it runs out does the
        // DownUpListener get onDown.
        if (action == MotionEvent.ACTION_DOWN && touchBounds.contains(event.getX(), event.getY())) {
            handler.removeCallbacks(longPressAction);
            handler.postDelayed(longPressAction, 100);
        } else if ((MotionEvent.ACTION_UP == action) || (MotionEvent.ACTION_CANCEL == action) || !touchBounds.contains(event.getX(), event.getY())) {
            handler.removeCallbacks(longPressAction);
            if (downUpListener != null)
                downUpListener.onUp();
        }
        // The detector still gets every event, so a press on the preview can also scroll the
        // strip.
        gestureDetector.onTouchEvent(event);
        // Asked on each event so a scrolling parent does not take over the horizontal drag.
        disallowParentIntercept();
        return true;
    }

    public void setColorListener(ColorChangeListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setDownUpListener(DownUpListener downUpListener) {
        this.downUpListener = downUpListener;
    }

    public void setSelectedHue(float hue) {
        // Inverse of getCurrentAmount: hue 90 at width 300 gives an offset of -300. viewWidth is
        // only set in onDraw, so before the first draw the hue is kept and applied once it is known.
        if (viewWidth == 0) {
            pendingHue = hue;
        }
        // At width 0 this leaves hueOffset at zero, and getCurrentAmount reads pendingHue instead,
        // so the listener still receives the requested color.
        hueOffset = -(hue / 360) * (viewWidth * 4);
        invalidate();

        if (colorListener != null) {
            colorListener.onColorChanged(getLatestColor());
        }
    }
}
