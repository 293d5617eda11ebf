package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.vk.snapster.R;
import com.vk.snapster.view.recyclerview.VkRecyclerView;
import com.vk.snapster.view.refresh.ColorSwipeRefreshLayout;

/**
 * Swipe-to-refresh layout that builds its own VkRecyclerView as a full-size child and tints the
 * indicator with the accent colour.
 */
public class VkRefreshableRecyclerView extends ColorSwipeRefreshLayout {
    /**
     * Constructor that is called when inflating a view from XML. This is called
     * when a view is being constructed from an XML file, supplying attributes
     * that were specified in the XML file. This version uses a default style of
     * 0, so the only attribute values applied are those in the Context's Theme
     * and the given AttributeSet.
     * <p/>
     * <p/>
     * The method onFinishInflate() will be called after all children have been
     * added.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public VkRefreshableRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Simple constructor to use when creating a view from code.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public VkRefreshableRecyclerView(Context context) {
        super(context);
        initViews();
    }

    private boolean initialized = false;

    private VkRecyclerView recyclerView;

    /**
     * Guarded so the child recycler is added only once, whichever constructor runs.
     */
    private void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        recyclerView = new VkRecyclerView(getContext());
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setColorSchemeResources(R.color.accent);
    }

    /**
     * Never null once construction has finished.
     */
    public VkRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
