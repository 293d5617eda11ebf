/*
 * Extends the RecyclerView base and tunes it through reflection on framework and support-library
 * internals: it raises the recycled pool's default scrap limit to 25, sets up scrollbars for views
 * built in code, and reads fling speed from RecyclerView's private mViewFlinger. Every reflective
 * step catches its own failure, so the view still works with defaults. An optional
 * AdapterDataObserver stays attached when the adapter changes, and scroll requests can be deferred
 * to the next pre-draw pass.
 */
package com.vk.snapster.ui.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vk.snapster.ui.recyclerview.base.BaseRecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class VkRecyclerView extends BaseRecyclerView {
    private Field scrollerField;
    boolean useScrollerVelocity;
    /**
     * This is looked up once per class load. If the field is missing it stays null, the get in
     * getCurrentVelocity throws inside its try, and the velocity stays 0.
     */
    private static Field viewFlingerField;
    /**
     * Set even when loadStyleable returns null, so the lookup runs at most once per process.
     */
    private static boolean styleableLoaded;
    private static int[] viewStyleable;

    static {
        try {
            viewFlingerField = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlingerField.setAccessible(true);
        } catch (NoSuchFieldException e) {

        }
    }

    /**
     * Reads a public static int[] from the nested R$styleable class of the given package. Any
     * failure, including a field that is not an int[], yields null.
     */
    private int[] loadStyleable(String classPath, String fieldName) {
        try {
            Class<?> cls = Class.forName(classPath + ".R$styleable");
            Field field = cls.getField(fieldName);
            if (field != null) {
                return (int[]) field.get(null);
            }
        } catch (Throwable e) {

        }
        return null;
    }

    private RecyclerView.AdapterDataObserver dataObserver;

    public VkRecyclerView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Writes a static field, so the change is not limited to this view's own pool.
        setDefaultMaxScrap();

        try {
            if (!styleableLoaded) {
                viewStyleable = loadStyleable("com.android.internal", "View");
                styleableLoaded = true;
            }
            // Scrollbars of a view created from code are only set up by the hidden initializeScrollbars
            TypedArray a = getContext().getTheme().obtainStyledAttributes(viewStyleable);
            try {
                Method initializeScrollbars = View.class.getDeclaredMethod("initializeScrollbars", TypedArray.class);
                initializeScrollbars.invoke(this, a);
            } finally {
                // The TypedArray is recycled in finally, so it is released even if the reflective
                // invoke throws.
                a.recycle();
            }
        } catch (Throwable e) {

        }
        this.addOnScrollListener(new VkScrollListener(this));
        this.setHasFixedSize(true);
        // Item animations start off; setAnimationsEnabled(true) installs a DefaultItemAnimator.
        this.setItemAnimator(null);
        this.setLayoutAnimation(null);
        this.setVerticalScrollBarEnabled(true);
    }

    public VkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VkRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void runAfterPreDraw(final int itemPosition, final int offset, final boolean smooth) {

        final ViewTreeObserver observer = getViewTreeObserver();

        final ViewTreeObserver.OnPreDrawListener preDrawListener = new LayoutPreDrawListener(this, smooth, offset, itemPosition);
        observer.addOnPreDrawListener(preDrawListener);
    }

    private void setDefaultMaxScrap() {
        try {
            Field field = RecyclerView.RecycledViewPool.class.getDeclaredField("DEFAULT_MAX_SCRAP");
            field.setAccessible(true);
            field.setInt(null, 25);
        } catch (Exception e) {
        }
    }

    /**
     * Scrolls to the given position on the next pre-draw pass.
     *
     * @param position the position to scroll to
     */
    public void scrollOnPreDraw(int position, int offset, boolean smooth) {
        runAfterPreDraw(position, offset, smooth);
    }

    public void scrollToPositionAnimated(int position, boolean smooth) {
        // Always passes an offset of 1.
        scrollOnPreDraw(position, 1, smooth);
    }

    /*
     * Returns current scrolling speed, negative values indicate backward
     * scrolling.
     */
    public float getCurrentVelocity() {

        float result = 0f;

        // useScrollerVelocity is false unless set elsewhere, and in that case the result is 0.
        // scrollerField is cached after the first successful lookup.
        if (useScrollerVelocity) {
            try {
                Object viewFlinger = viewFlingerField.get(this);
                if (scrollerField == null) {
                    scrollerField = viewFlinger.getClass().getDeclaredField("mScroller");
                    scrollerField.setAccessible(true);
                }
                ScrollerCompat scroller = (ScrollerCompat) scrollerField.get(viewFlinger);
                // Example: currY 300 and finalY 500 give dir 1. Once currY reaches or passes
                // finalY, dir is -1.
                int dir = scroller.getCurrY() >= scroller.getFinalY() ? -1 : 1;

                result = dir * scroller.getCurrVelocity();

            } catch (Exception e) {
            }
        }
        return result;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

        // The observer is detached from the old adapter before super swaps it, then attached to
        // the new one.
        if (getAdapter() != null && dataObserver != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        // Register listener to adapter
        if (getAdapter() != null && dataObserver != null) {
            getAdapter().registerAdapterDataObserver(dataObserver);
        }

        // onChanged runs even when the new adapter is null.
        if (dataObserver != null) {
            // Notify observer manually to handle current data set
            dataObserver.onChanged();
        }
    }

    public void setAnimationsEnabled(boolean enabled) {
        if (enabled) {
            setItemAnimator(new DefaultItemAnimator());
        } else {
            setItemAnimator(null);
        }
    }

    public void setDataObserver(RecyclerView.AdapterDataObserver dataObserver) {
        // Remove previous observer
        if (this.dataObserver != null && getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(this.dataObserver);
            this.dataObserver = null;
        }

        this.dataObserver = dataObserver;

        // Register listener to adapter
        if (getAdapter() != null && this.dataObserver != null) {
            getAdapter().registerAdapterDataObserver(this.dataObserver);
        }
    }

    @Override
    public void stopScroll() {
        // Only a NullPointerException from the superclass is swallowed; other exceptions still
        // propagate.
        try {
            super.stopScroll();
        } catch (NullPointerException ignored) {

        }
    }
}
