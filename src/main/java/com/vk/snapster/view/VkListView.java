/*
 * A ListView that can suspend child layout and swallows exceptions thrown while laying out. It
 * restores a scroll position in two steps: a selection right away, then a pixel-exact one on the
 * next pre-draw. On its first attach it clears AdapterView's data-changed flag.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.reflect.Field;

public class VkListView extends ListView {
    private static Field dataChangedField = null;
    private boolean blockLayout;
    private boolean attached;

    public VkListView(Context context) {
        super(context);
    }

    public VkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VkListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Clears AdapterView's private mDataChanged flag via reflection
    private void resetDataChanged() {
        try {
            // The Field is looked up once and cached in a static for every instance; any
            // reflection failure is ignored and the flag stays as it was.
            if (dataChangedField == null) {
                dataChangedField = AdapterView.class.getDeclaredField("mDataChanged");
                dataChangedField.setAccessible(true);
            }
            dataChangedField.set(this, false);
        } catch (Exception ignored) {
        }
    }

    public void scrollToPosition(final int position, final int top) {
        setSelection(position);
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs once; returning false cancels this frame,
                // so the list draws with the final offset.
                getViewTreeObserver().removeOnPreDrawListener(this);
                setSelectionFromTop(position, top);
                return false;
            }
        });
    }

    @Override
    protected void layoutChildren() {
        if (!blockLayout) {
            try {
                super.layoutChildren();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only on the first attach of an instance.
        if (!attached) {
            resetDataChanged();
            attached = true;
        }
    }

    public void setBlockLayoutChildren(boolean block) {
        blockLayout = block;
        // Called right away so that lifting the block lays out the children at once.
        layoutChildren();
    }

    public void setCurrentIndexOnDraw(int index) {
        scrollToPosition(index, 0);
    }
}
