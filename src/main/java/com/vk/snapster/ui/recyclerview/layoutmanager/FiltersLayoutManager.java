/*
 * Linear layout manager whose smooth scrolls are run by FiltersSmoothScroller. Each
 * smoothScrollToPosition call first records the RecyclerView so that the scroller can read its
 * width, then starts the scroller on the target position.
 */
package com.vk.snapster.ui.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class FiltersLayoutManager extends LinearLayoutManager{
    RecyclerView recyclerView;
    private final Context context;


    public FiltersLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public FiltersLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Set before the scroller starts, because calculateDxToMakeVisible reads
        // manager.recyclerView.
        this.recyclerView = recyclerView;
        FiltersSmoothScroller scroller = new FiltersSmoothScroller(this, context);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

}
