/*
 * A swipe-to-refresh container that creates and holds one OverscrollableListView. The list is set
 * up without dividers, caches or overscroll effects, and the refresh indicator is tinted with the
 * accent color. getListView returns that same list so callers can configure it.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vk.snapster.R;
import com.vk.snapster.view.refresh.ColorSwipeRefreshLayout;

public class VkRefreshableListView extends ColorSwipeRefreshLayout {
    private OverscrollableListView listView;
    private boolean initialized = false;

    public VkRefreshableListView(Context context) {
        super(context);
        initViews();
    }

    public VkRefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            listView = new OverscrollableListView(getContext());
            listView.setSelector(R.drawable.white_ripple);
            // Scrolling and animation caches are turned off for the list's children.
            listView.setScrollingCacheEnabled(false);
            listView.setAnimationCacheEnabled(false);
            // A transparent divider with zero height removes the gaps between rows.
            listView.setDivider(new ColorDrawable(0));
            listView.setDividerHeight(0);
            listView.setOverScrollMode(OVER_SCROLL_NEVER);
            listView.setFooterDividersEnabled(false);
            listView.setHeaderDividersEnabled(false);
            // The list fills the refresh layout.
            addView(listView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setColorSchemeResources(R.color.accent);
        }
    }

    public OverscrollableListView getListView() {
        return listView;
    }
}
