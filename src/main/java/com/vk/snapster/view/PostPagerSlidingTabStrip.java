/*
 * Extends PagerSlidingTabStrip to draw its own indicator, underline and dividers after the
 * superclass has drawn. The indicator slides from the current tab toward the next one as
 * currentPositionOffset grows from 0 to 1. Its color is blended between indicatorColor and
 * secondIndicatorColor according to its horizontal position.
 */
package com.vk.snapster.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class PostPagerSlidingTabStrip extends PagerSlidingTabStrip {

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    private int secondIndicatorColor;

    public PostPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PostPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostPagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getSecondIndicatorColor() {
        return secondIndicatorColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int height = getHeight();

        // Stops in the layout editor or when there are no tabs, because
        // getChildAt(currentPosition) would then have no tab to return.
        if (isInEditMode() || tabCount == 0) return;

        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();

        // Interpolates only while a page scroll is in progress and a next tab exists. For example,
        // offset 0.25 between lefts 0 and 200 gives a lineLeft of 50.
        if (currentPositionOffset > 0f && currentPosition < (tabCount - 1)) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
        }

        // blends the indicator color towards the second color as it moves right
        int indicatorColorValue = (Integer) argbEvaluator.evaluate(lineLeft / (getWidth() / 2), indicatorColor, secondIndicatorColor);

        rectPaint.setColor(indicatorColorValue);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        rectPaint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        dividerPaint.setColor(dividerColor);
        // Draws tabCount - 1 dividers, one at the right edge of every tab except the last.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    /**
     * Does not call invalidate, so the new color appears on the next draw.
     */
    public void setSecondIndicatorColor(int secondIndicatorColor) {
        this.secondIndicatorColor = secondIndicatorColor;
    }
}
