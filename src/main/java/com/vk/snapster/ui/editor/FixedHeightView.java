/*
 * View whose measured height is always forced to exactly 8 dp converted to pixels, while the width
 * follows the parent's width spec unchanged.
 */
package com.vk.snapster.ui.editor;

import android.content.Context;
import android.view.View;

import com.vk.snapster.android.core.ScreenUtils;

class FixedHeightView extends View {
    final ShareDialog owner;

    FixedHeightView(ShareDialog shareDialog, Context context) {
        super(context);
        owner = shareDialog;
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPx(8), MeasureSpec.EXACTLY));
    }
}
