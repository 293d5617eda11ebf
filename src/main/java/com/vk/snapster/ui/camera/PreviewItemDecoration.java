/*
 * Adds a right gap of padding (6 dp) after every thumbnail, so neighbours sit 6 dp apart; the last
 * thumbnail gets this gap on top of the strip's own right padding.
 */
package com.vk.snapster.ui.camera;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class PreviewItemDecoration extends RecyclerView.ItemDecoration {
    final ImagePickerFragment fragment;

    PreviewItemDecoration(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State s) {
        outRect.set(0, 0, fragment.padding, 0);
    }
}
