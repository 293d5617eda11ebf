/*
 * Linear layout manager whose programmatic smooth scrolls are run by AssetPickerSmoothScroller
 * instead of the default scroller. Each smoothScrollToPosition call first records the RecyclerView
 * it was given, then starts a scroller aimed at the requested position.
 */
package com.vk.snapster.ui.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vk.snapster.android.core.ScreenUtils;

public class AssetPickerLayoutManager extends LinearLayoutManager{
    /**
     * Margin in pixels, from 70dp, that the scroller leaves between the target item and the list
     * edge.
     */
    public static final int EDGE_PADDING = ScreenUtils.dpToPx(70);

    private final Context context;
    RecyclerView recyclerView;

    public AssetPickerLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public AssetPickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Must be set before the scroller runs, because its dx correction reads this view's width.
        this.recyclerView = recyclerView;
        try {
            AssetPickerSmoothScroller scroller = new AssetPickerSmoothScroller(this, context);
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        } catch (Exception e) {
        }
    }


}
