/*
 * ViewGroup that places each child at fixed x and y coordinates from its layout params, offset by
 * padding. Measuring sizes the layout to the furthest child right and bottom edges plus padding.
 * Layout then puts each child at its position with its measured size. Gone children are skipped in
 * both passes.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class VKAbsoluteLayout extends ViewGroup {

    public VKAbsoluteLayout(Context context) {
        this(context, null);
    }

    public VKAbsoluteLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VKAbsoluteLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other param types makes the framework convert them through the
        // generateLayoutParams overloads, so the casts in measure and layout hold.
        return p instanceof AbsoluteLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content at position 0,0.
        return new AbsoluteLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 0, 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new AbsoluteLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new AbsoluteLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            AbsoluteLayoutParams lp = (AbsoluteLayoutParams) child
                    .getLayoutParams();
            int childLeft = getPaddingLeft() + lp.x;
            int childTop = getPaddingTop() + lp.y;

            child.layout(childLeft, childTop, childLeft
                    + child.getMeasuredWidth(), childTop
                    + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // This layout does not scroll, so a child's pressed state shows at once.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        // Children are measured with the layout's own specs, without regard to their positions.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int maxW = 0;
        int maxH = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            AbsoluteLayoutParams lp = (AbsoluteLayoutParams) child
                    .getLayoutParams();
            // For example, a child at x=10 with a measured width of 50 reaches 60; with left and
            // right padding of 4 each, the layout asks for 68.
            int childRight = lp.x + child.getMeasuredWidth();
            int childBottom = lp.y + child.getMeasuredHeight();

            maxW = Math.max(maxW, childRight);
            maxH = Math.max(maxH, childBottom);
        }

        maxW += getPaddingLeft() + getPaddingRight();
        maxH += getPaddingTop() + getPaddingBottom();
        maxW = Math.max(maxW, getSuggestedMinimumWidth());
        maxH = Math.max(maxH, getSuggestedMinimumHeight());

        // The parent's spec can still clip or override the requested size; no measured-state bits
        // are passed.
        setMeasuredDimension(resolveSizeAndState(maxW, widthMeasureSpec, 0),
                resolveSizeAndState(maxH, heightMeasureSpec, 0));
    }

}
