/*
 * Extends the header-aware recycler view with one-time setup and reflection-based extras. Each
 * constructor calls refresh, which runs once per instance. It loads the platform's internal View
 * styleable array, cached statically across instances, and uses it to initialize scrollbars
 * reflectively. It also tracks scroll state through a listener and turns off item and layout
 * animations. The tracked isScrolling flag gates getCurrentVelocity, which reads the scroller
 * inside RecyclerView's flinger through the statically resolved field. One extra adapter data
 * observer is kept registered on whichever adapter is current, following it across setAdapter
 * calls.
 */
package com.vk.snapster.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.ScrollerCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.AdapterDataObserver;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.vk.snapster.view.recyclerview.core.HeaderRecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class VkRecyclerView extends HeaderRecyclerView {
    /**
     * Resolved once in the static initializer and null if the lookup fails; getCurrentVelocity
     * then hits an exception in its try block and returns 0.
     */
    private static Field viewFlingerField;
    /**
     * Shared by all instances; attrsLoaded stops the lookup from repeating even when it yielded
     * null.
     */
    private static int[] defaultStyleAttrs;
    private static boolean attrsLoaded;

    static {
        try {
            viewFlingerField = RecyclerView.class.getDeclaredField("mViewFlinger");
            viewFlingerField.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
    }

    /**
     * True while the scroll state is anything other than idle (state 0).
     */
    boolean isScrolling;
    /**
     * Cached per instance after the first successful lookup in getCurrentVelocity.
     */
    private Field scrollerField;
    private boolean initialized = false;
    private AdapterDataObserver dataObserver;

    public VkRecyclerView(Context context) {
        super(context);
        refresh();
    }

    public VkRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public VkRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refresh();
    }

    /**
     * Reads a public static int array named className from the nested styleable class of the given
     * package; every Throwable from the class, field or cast is swallowed and yields null.
     */
    private int[] loadStyleableAttrs(String manufacturer, String className) {
        try {
            Class<?> res = Class.forName(manufacturer + ".R$styleable");

            Field stylesField = res.getField(className);

            if (stylesField != null) {
                return (int[]) stylesField.get(null);
            }
        } catch (Throwable t) {
        }
        return null;
    }

    /**
     * The initialized guard makes the setup run at most once per instance. A failure anywhere in
     * the reflective scrollbar step is ignored, and the listener, fixed size and animation
     * settings still apply.
     */
    private void refresh() {
        if (!initialized) {
            initialized = true;
            try {
                if (!attrsLoaded) {
                    defaultStyleAttrs = loadStyleableAttrs("com.android.internal", "View");
                    attrsLoaded = true;
                }
                // Initializes the view's scrollbars reflectively from the internal View styleable
                TypedArray s = getContext().getTheme().obtainStyledAttributes(defaultStyleAttrs);
                Method initializeScrollbars = View.class.getDeclaredMethod("initializeScrollbars", TypedArray.class);
                initializeScrollbars.invoke(this, s);
                s.recycle();
            } catch (Throwable ignored) {
            }
            this.addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    isScrolling = newState != 0;
                }
            });
            setHasFixedSize(true);
            setItemAnimator(null);
            setLayoutAnimation(null);
            setVerticalScrollBarEnabled(true);
        }
    }

    /**
     * Defers the scroll until just before the next draw, when width and height are known. With
     * calculateOffset set and a grid layout, the offset centers an item as tall as a column is
     * wide: width 900, 3 spans, height 1600, offset 0 gives itemSize 300 and offs 0 + 800 - 150 =
     * 650.
     */
    private void scheduleScrollToPosition(final int pos, final int offset, final boolean calculateOffset) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the scroll fires for a single pre-draw pass only.
                getViewTreeObserver().removeOnPreDrawListener(this);
                int offs = offset;
                if (calculateOffset && getLayoutManager() != null && getLayoutManager() instanceof GridLayoutManager) {
                    int itemSize = getWidth() / ((GridLayoutManager) getLayoutManager()).getSpanCount();
                    offs = offset / 2 + getHeight() / 2 - itemSize / 2;
                }
                LayoutManager lm = getLayoutManager();
                boolean flag = true;
                if (lm != null && lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(pos, offs);
                } else if (lm != null && lm instanceof GridLayoutManager) {
                    ((GridLayoutManager) lm).scrollToPositionWithOffset(pos, offs);
                } else {
                    flag = false;
                }
                // Returning false cancels this draw so the next frame shows the new position;
                // without a linear layout manager the draw proceeds.
                return !flag;
            }
        });
    }

    /**
     * isPopupGrid becomes calculateOffset, so it only changes the offset when a grid layout
     * manager is set.
     */
    public void scrollToPositionOnDraw(int position, boolean isPopupGrid) {
        scrollToPositionOnDraw(position, 0, isPopupGrid);
    }

    public void scrollToPositionOnDraw(int position, int offset, boolean isPopupGrid) {
        scheduleScrollToPosition(position, offset, isPopupGrid);
    }

    // Reads the velocity from the scroller of RecyclerView's internal ViewFlinger
    public float getCurrentVelocity() {
        // Returns 0 when idle or when any reflective step fails. The sign is negative once the
        // current Y has reached or passed the final Y, positive while it is still short of it.
        float currentVelocity = 0;
        if (this.isScrolling) {
            try {
                Object scrollerCompat = viewFlingerField.get(this);
                // The lookup uses the flinger's runtime class and is cached for later calls.
                if (this.scrollerField == null) {
                    this.scrollerField = scrollerCompat.getClass().getDeclaredField("mScroller");
                    this.scrollerField.setAccessible(true);
                }
                ScrollerCompat scroller = (ScrollerCompat) this.scrollerField.get(scrollerCompat);
                currentVelocity = (scroller.getCurrY() >= scroller.getFinalY() ? -1 : 1) * scroller.getCurrVelocity();
            } catch (Exception ignored) {
            }
        }
        return currentVelocity;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaching from the old adapter before switching keeps the observer registered on the
        // current adapter alone.
        if (getAdapter() != null && dataObserver != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (getAdapter() != null && dataObserver != null) {
            getAdapter().registerAdapterDataObserver(dataObserver);
        }
    }

    /**
     * The old observer is detached from the current adapter, and the new one is attached now if an
     * adapter exists, otherwise by setAdapter later. Passing null just detaches.
     */
    public void setDataObserver(AdapterDataObserver observer) {
        if (dataObserver != null && getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
            dataObserver = null;
        }
        dataObserver = observer;
        if (getAdapter() != null && dataObserver != null) {
            getAdapter().registerAdapterDataObserver(dataObserver);
        }
    }

    @Override
    public void stopScroll() {
        try {
            // A NullPointerException from the superclass is swallowed, so the call then does
            // nothing visible to callers.
            super.stopScroll();
        } catch (NullPointerException ignored) {
        }
    }
}
