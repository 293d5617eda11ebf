/*
 * A progress spinner in a container whose height switches between 0 and 60 dp, so the view can be
 * collapsed without being removed. show and hide expect init to have run, which every constructor
 * does.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;

public class LoadingView extends FrameLayout {

    /**
     * Guards init so the layout is inflated only once per instance.
     */
    private boolean initialized = false;
    private View container;
    private ContextProgressView progressView;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!initialized) {
            initialized = true;
            LayoutInflater.from(getContext()).inflate(R.layout.loading_view, this);
            container = findViewById(R.id.fl_container);
            progressView = (ContextProgressView) findViewById(R.id.loading_view);
        }
    }

    public void hide() {
        progressView.setVisibility(GONE);
        // Collapsing the height to 0 removes the space the container takes, not just the spinner.
        container.getLayoutParams().height = 0;
        container.requestLayout();
    }

    public void show() {
        progressView.setVisibility(VISIBLE);
        // 60 dp is converted to pixels for the current screen density.
        container.getLayoutParams().height = ScreenUtils.dpToPx(60);
        container.requestLayout();
    }
}
