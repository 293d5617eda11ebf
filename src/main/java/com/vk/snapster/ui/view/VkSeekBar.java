/*
 * Horizontal slider holding a progress value from 0 to 1. It is drawn as a track between the
 * paddings, a small marker at origin, a filled segment between origin and progress, and a thumb.
 * Touches go to a DragGestureDetector, which calls back onDown, onScroll and onUp, and horizontal
 * drag deltas are turned into fractions of the slide area. Progress changes go through a
 * ThrottledRunner built from SeekBarTrackingAdapter: it gets false for steps during a drag, and
 * true on release or from setProgress. Once horizontal travel passes the slop, the parents are
 * asked not to intercept, and the nearest ViewPager ancestor is asked on every enabled touch.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.vk.libraries.imageeditor.gesture.DragGestureDetector;
import com.vk.libraries.imageeditor.gesture.GestureListener;
import com.vk.snapster.Styleables;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.filter.ThrottledRunner;

public class VkSeekBar extends View implements GestureListener {

    private final DragGestureDetector gestureDetector;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbSize = ScreenUtils.dpToPx(23);
    private final int trackHeight = ScreenUtils.dpToPx(2);
    private final int markerSize = ScreenUtils.dpToPx(4);
    private final int touchSlop = ScreenUtils.dpToPx(5);
    /**
     * Sum of absolute horizontal movement in the current gesture. It is reset in onDown and
     * compared with touchSlop.
     */
    private float totalDrag = 0;
    /**
     * Fraction from 0 to 1 where the fill is anchored and the marker dot sits. It comes from
     * attribute index 0 and defaults to 0.
     */
    private final float origin;
    /**
     * Only chooses the track colour.
     */
    private final boolean centered;
    private final ThrottledRunner progressCallback;
    private Drawable thumbDrawable;
    SeekBarProgressListener listener;

    /**
     * Stays within 0 to 1: setProgress clamps it, and onScroll drops any step that would leave
     * that range.
     */
    float progress = 0;

    public VkSeekBar(Context context) {
        this(context, null);
    }

    public VkSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VkSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.VkSeekBar, 0, 0);
        float origin = a.getFloat(0, 0);
        boolean centered = a.getBoolean(2, false);
        a.getResourceId(1, 0);
        a.recycle();

        this.origin = origin;
        this.centered = centered;

        gestureDetector = new DragGestureDetector(getContext(), this);
        // All progress notifications in this class go through this runner.
        progressCallback = new SeekBarTrackingAdapter(this);

        if (centered) {
            trackPaint.setColor(0x80ffffff);
        } else {
            trackPaint.setColor(0xff616164);
        }

        progressPaint.setColor(0xffffffff);
    }

    private int getSlideArea() {
        // Width between the paddings. Before layout this is 0, and a drag step in onScroll is then
        // Infinity or NaN.
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void notifyProgress(boolean toGoal) {
        progressCallback.runThrottled(toGoal);
    }

    private float clampProgress(float progress) {
        // For example, -0.2 becomes 0, 1.3 becomes 1, and 0.4 is kept.
        return Math.min(1, Math.max(0, progress));
    }

    public void setProgress(float progress, boolean notify) {
        this.progress = clampProgress(progress);
        if (notify) {
            // Sends the same final-value flag as onUp.
            notifyProgress(true);
        }
        invalidate();
    }

    @Override
    public boolean onDown(DragGestureDetector d) {
        // Starts a fresh slop count for each new gesture.
        totalDrag = 0;
        return true;
    }

    @Override
    public boolean onScroll(DragGestureDetector d) {
        totalDrag += Math.abs(d.getDelta().x);
        // Only horizontal travel counts. After about 5dp, the parent chain is asked not to take
        // the gesture away from the bar.
        if (totalDrag > touchSlop) {
            disallowParentIntercept();
        }

        // Works in fractions. E.g. area 500, progress 0.5 and delta 12.4 give 0.5 + 12.4 / 500,
        // which is 0.5248.
        float progress = this.progress + d.getDelta().x / (float) getSlideArea();
        // A step that would leave 0 to 1 is dropped as a whole, not clamped. For example, at 0.98
        // a step of +0.05 changes nothing.
        if (progress >= 0 && progress <= 1) {
            this.progress = progress;
            invalidate();

            // false marks an intermediate value during the drag.
            notifyProgress(false);
        }
        return true;
    }

    @Override
    public void onUp(DragGestureDetector d) {
        // true on release marks the value the drag ended on.
        notifyProgress(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEnabled()) {
            // The fill, the marker and the fallback thumb all use progressPaint, so this recolours
            // all three when the bar is disabled.
            progressPaint.setColor(0xffffffff);
        } else {
            progressPaint.setColor(0xff717174);
        }

        canvas.drawRect(
            getPaddingLeft(),
            canvas.getHeight() / 2 - trackHeight / 2,
            canvas.getWidth() - getPaddingRight(),
            canvas.getHeight() / 2 + trackHeight / 2,
            trackPaint);

        // For example, paddings of 20 on each side, width 540 and origin 0.5 give a slide area of
        // 500 and a marker at x 270.
        canvas.drawCircle(getPaddingLeft() + getSlideArea() * origin, canvas.getHeight() / 2,
            markerSize / 2, progressPaint);

        float progressStart, progressEnd;
        // The fill spans from the lower to the higher of progress and origin. With the numbers
        // above and progress 0.2, it runs from 120 to 270.
        if (progress < origin) {
            progressStart = getPaddingLeft() + getSlideArea() * progress;
            progressEnd = getPaddingLeft() + getSlideArea() * origin;
        } else if (progress > origin) {
            progressStart = getPaddingLeft() + getSlideArea() * origin;
            progressEnd = getPaddingLeft() + getSlideArea() * progress;
        } else {
            // When progress equals origin, no fill is drawn.
            progressStart = progressEnd = 0;
        }

        if (progressStart != progressEnd) {
            canvas.drawRect(progressStart, canvas.getHeight() / 2 - trackHeight / 2, progressEnd,
                canvas.getHeight() / 2 + trackHeight / 2, progressPaint);
        }
        if (thumbDrawable != null) {
            int progressPos = (int) (getPaddingLeft() + getSlideArea() * progress);
            int center = canvas.getHeight() / 2;
            // The bounds extend thumbSize/1.3 on each side of the centre, so the drawable is about
            // 1.54 times thumbSize wide, larger than the fallback circle, whose diameter is
            // thumbSize.
            thumbDrawable.setBounds((int) (progressPos - thumbSize / 1.3f), (int) (center - thumbSize / 1.3f), (int) (progressPos + thumbSize / 1.3f), (int) (center + thumbSize / 1.3f));
            thumbDrawable.draw(canvas);
        } else {
            canvas.drawCircle(getPaddingLeft() + getSlideArea() * progress, canvas.getHeight() / 2,
                thumbSize / 2, progressPaint);
        }
    }

    private void disallowPagerIntercept() {
        ViewParent parent = getParent();
        while (parent != null) {
            // Only the nearest ViewPager ancestor is asked. Views between it and this bar are
            // skipped.
            if (parent instanceof ViewPager) {
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            }
            parent = parent.getParent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar redraws so the disabled colours show, and it refuses the gesture.
        if (!isEnabled()) {
            invalidate();
            return false;
        }
        // Runs on every enabled touch, before the detector handles the event.
        disallowPagerIntercept();
        return gestureDetector.onTouchEvent(event);
    }

    public void setOnSeekBarChangeListener(SeekBarProgressListener listener) {
        this.listener = listener;
    }

    public void setThumbDrawable(int thumbDrawable) {
        // Takes a drawable resource id. Nothing is invalidated here, so the new thumb appears on
        // the next draw.
        this.thumbDrawable = getResources().getDrawable(thumbDrawable);
    }

    public void setValue(float value) {
        // Same as setProgress with notification turned on, so the runner gets true.
        setProgress(value, true);
    }
}
