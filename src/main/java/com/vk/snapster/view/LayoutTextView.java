/*
 * Draws a prebuilt text Layout instead of laying text out itself, and passes drawing and touches
 * to LinkTouchHelper for link handling. setLayout() stores the layout and requests a new measure.
 * onMeasure then sizes the view to the layout plus padding, and onDraw paints the layout offset by
 * padding. The TextLayoutProvider accessors expose the same layout, with line bounds moved into
 * view coordinates, so the helper can find text positions.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vk.snapster.other.LinkTouchHelper;

public class LayoutTextView extends View implements TextLayoutProvider {

    private Layout layout;
    private LinkTouchHelper linkTouchHelper = new LinkTouchHelper(this);

    public LayoutTextView(Context context) {
        super(context);
    }

    public LayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * requestLayout() is needed because the measured size comes from the layout.
     */
    public void setLayout(Layout l) {
        layout = l;
        requestLayout();
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    public int getLayoutHeight() {
        return layout != null ? layout.getHeight() : 0;
    }

    @Override
    public int getLineBounds(int line, Rect bounds) {
        if (layout == null)
            return 0;
        int baseline = layout.getLineBounds(line, bounds);
        bounds.left = getPaddingLeft();
        bounds.top += getPaddingTop();
        bounds.right += getPaddingLeft();
        bounds.bottom += getPaddingTop();
        return baseline;
    }

    @Override
    public TextPaint getPaint() {
        return layout == null ? null : layout.getPaint();
    }

    @Override
    public CharSequence getText() {
        return layout == null ? null : layout.getText();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (layout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
        linkTouchHelper.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs, so the view is exactly as large as its layout plus padding,
        // and 0 by 0 without one.
        if (layout != null)
            setMeasuredDimension(layout.getWidth() + getPaddingLeft() + getPaddingRight(),
                    layout.getHeight() + getPaddingTop() + getPaddingBottom());
        else
            setMeasuredDimension(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The link helper sees each event first; only events it does not consume reach the default
        // View handling.
        return linkTouchHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
