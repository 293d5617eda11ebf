/*
 * Draws text from a prebuilt Layout instead of laying it out itself, sizing itself to that layout
 * plus padding. A LinkTouchHelper gets touches first and draws on top of the text, and it locates
 * lines through getLineBounds, which shifts layout coordinates by the padding.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vk.snapster.android.links.LinkTouchHelper;

/**
 * View, который отображает текст из заранее построенного Layout
 *
 */
public class LayoutTextView extends View implements TextLayoutProvider {
    protected Layout layout;
    protected LinkTouchHelper touchHelper;

    public LayoutTextView(Context context) {
        super(context);
        this.touchHelper = new LinkTouchHelper(this);
    }

    public LayoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchHelper = new LinkTouchHelper(this);
    }

    public LayoutTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchHelper = new LinkTouchHelper(this);
    }

    /**
     * The measured size depends entirely on the layout, so a new layout needs a new measure pass.
     */
    public void setLayout(Layout layout) {
        this.layout = layout;
        requestLayout();
    }

    @Override
    public Layout getLayout() {
        return layout;
    }

    public int getLayoutHeight() {
        return layout != null ? layout.getHeight() : 0;
    }

    public int getLayoutHeightWithPaddings() {
        return layout != null ? layout.getHeight() + getPaddingTop() + getPaddingBottom() : 0;
    }

    @Override
    public int getLineBounds(int line, Rect bounds) {
        if (layout == null) {
            return 0;
        } else {
            int baseline = layout.getLineBounds(line, bounds);

            // Line bounds are moved from layout coordinates into view coordinates: with 8 px top
            // padding, a line spanning 0 to 20 becomes 8 to 28, while left is set to the left
            // padding.
            bounds.left = getPaddingLeft();
            bounds.top += getPaddingTop();
            bounds.right += getPaddingLeft();
            bounds.bottom += getPaddingTop();

            return baseline;
        }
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
            // Drawing is shifted by the padding so the text matches the bounds reported by
            // getLineBounds.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }

        // Drawn after the canvas is restored, on top of the text, and even when no layout is set.
        touchHelper.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored: the size is the layout's width and height plus padding, and 0
        // by 0 when there is no layout.
        if (layout != null) {
            setMeasuredDimension(
                    layout.getWidth() + getPaddingLeft() + getPaddingRight(),
                    layout.getHeight() + getPaddingTop() + getPaddingBottom());
        } else {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The link helper sees each event first; only events it does not consume fall through to
        // normal View handling such as clicks.
        return touchHelper.onTouchEvent(event) ? true : super.onTouchEvent(event);
    }

}
