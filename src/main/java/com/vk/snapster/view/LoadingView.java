/*
 * Wraps a loading indicator in a container whose height switches between 0 and 60 dp, so the view
 * collapses when idle and takes a fixed strip while loading. The layout is inflated once during
 * construction. showLoading() and hideLoading() change the indicator's visibility and the
 * container height, then call requestLayout() so the new height is measured.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.snapster.R;
import com.vk.snapster.main.DensityUtils;

public class LoadingView extends FrameLayout {

    private View container;
    private View loadingView;

    private boolean initialized = false;

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        if (initialized) return;
        initialized = true;
        // With this as root, the inflated children attach directly to this FrameLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.loading_view, this);

        container = findViewById(R.id.fl_container);
        loadingView = findViewById(R.id.loading_view);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
        // Changing the height field alone does not re-measure anything; requestLayout() applies
        // it.
        container.getLayoutParams().height = 0;
        container.requestLayout();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        container.getLayoutParams().height = DensityUtils.dp(60);
        container.requestLayout();
    }
}
