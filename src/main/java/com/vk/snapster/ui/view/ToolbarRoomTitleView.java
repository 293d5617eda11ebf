/*
 * Title text view that narrows its measured width to leave room for up to three room badges.
 * setRoom stores the summed badge width, and the next measure pass subtracts it from the offered
 * width.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.vk.api.model.ApiRoom;
import com.vk.snapster.android.core.DensityUtils;

public class ToolbarRoomTitleView extends TextView {

    private int titleOffset;
    
    /**
     * Badge widths are in pixels and are fixed when the class loads; with all three badges present
     * the title loses 17+17+20 = 54 dp.
     */
    private static final int firstBadgeWidth = DensityUtils.dp(17);
    private static final int secondBadgeWidth = DensityUtils.dp(17);
    private static final int thirdBadgeWidth = DensityUtils.dp(20);
    
    public ToolbarRoomTitleView(Context context) {
        super(context);
    }

    public ToolbarRoomTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarRoomTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureSpec2 = widthMeasureSpec;
        // The mode is kept and only the size shrinks, so an EXACTLY spec stays exact; with no
        // badges the spec passes through unchanged.
        if (titleOffset > 0) {
            widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - titleOffset, MeasureSpec.getMode(widthMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec2, heightMeasureSpec);
    }

    public void setRoom(ApiRoom room) {
        // A null room clears the offset, so the full width is used again.
        if (room == null) {
            titleOffset = 0;
            return;
        }

        int titleOffset = 0;
        if (room.hasFirstBadge()) {
            titleOffset += firstBadgeWidth;
        }
        if (room.hasSecondBadge()) {
            titleOffset += secondBadgeWidth;
        }
        if (room.hasThirdBadge()) {
            titleOffset += thirdBadgeWidth;
        }
        this.titleOffset = titleOffset;
    }

}
