/*
 * A ViewGroup that places each child that isn't gone at the x and y in its AbsoluteLayoutParams,
 * shifted by this layout's padding. onMeasure measures all children and sizes itself to the
 * furthest right and bottom child edge plus padding. onLayout then uses those measured sizes. The
 * layout-params overrides make each child carry AbsoluteLayoutParams, which both passes cast to.
 */
package com.vk.snapster.view;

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
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // A false result makes addView convert other params through
        // generateLayoutParams(ViewGroup.LayoutParams), so the casts in onLayout and onMeasure
        // hold.
        return layoutParams instanceof AbsoluteLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // In ViewGroup.LayoutParams, -2 is WRAP_CONTENT.
        return new AbsoluteLayoutParams(-2, -2, 0, 0);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeset) {
        return new AbsoluteLayoutParams(getContext(), attributeset);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return new AbsoluteLayoutParams(layoutParams);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int index = 0;
        do {
            if (index >= count) {
                return;
            }
            View view = getChildAt(index);
            // 8 is View.GONE; gone children get no position and take no space, while invisible
            // ones are still laid out.
            if (view.getVisibility() != 8) {
                AbsoluteLayoutParams absolutelayoutparams = (AbsoluteLayoutParams) view.getLayoutParams();
                int childLeft = getPaddingLeft() + absolutelayoutparams.x;
                int childTop = getPaddingTop() + absolutelayoutparams.y;
                view.layout(childLeft, childTop, childLeft + view.getMeasuredWidth(), childTop + view.getMeasuredHeight());
            }
            index++;
        } while (true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // Children are measured first so the loop below can read their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int maxWidth = 0;
        int maxHeight = 0;
        int index = 0;
        do {
            if (index >= count) {
                int width = getPaddingLeft() + getPaddingRight() + maxWidth;
                int height = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
                setMeasuredDimension(resolveSizeAndState(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec, 0), resolveSizeAndState(height, heightMeasureSpec, 0));
                return;
            }
            View view = getChildAt(index);
            if (view.getVisibility() != 8) {
                AbsoluteLayoutParams absolutelayoutparams = (AbsoluteLayoutParams) view.getLayoutParams();
                // A child's right edge is x plus its measured width: children at x 10 with width
                // 50 and at x 40 with width 30 give maxWidth 70, and 4 pixels of padding per side
                // make the width 78.
                maxWidth = Math.max(maxWidth, view.getMeasuredWidth() + absolutelayoutparams.x);
                maxHeight = Math.max(maxHeight, view.getMeasuredHeight() + absolutelayoutparams.y);
            }
            index++;
        } while (true);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        // Press feedback shows at once because this layout does not scroll.
        return false;
    }
}
