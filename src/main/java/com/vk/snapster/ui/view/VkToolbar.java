/*
 * Toolbar subclass that uses reflection on the support Toolbar's private members to expose its
 * title TextView and to add a long-click listener to its navigation button. The reflected Field
 * and Method handles are looked up on first use and cached per instance. If a lookup or access
 * fails, the exception is caught and ignored, and the call returns null or does nothing. Back and
 * close icon bitmaps are decoded lazily into static fields shared by all instances, and decoded
 * again when missing or recycled.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.android.core.App;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class VkToolbar extends Toolbar {
    private Field titleField;
    private Method ensureNavButtonMethod;
    private Field navButtonField;

    /**
     * Static, so all toolbars share one decoded bitmap of each icon.
     */
    private static Bitmap backBitmap;
    private static Bitmap closeBitmap;

    public VkToolbar(Context context) {
        super(context);
    }

    public VkToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VkToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static Bitmap getBackBitmap() {
        // Uses App's application context, so it needs no view instance. A bitmap that a caller
        // recycled is replaced by a fresh decode.
        if (backBitmap == null || backBitmap.isRecycled()) {
            backBitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.ic_ab_back);
        }
        return backBitmap;
    }

    public static Bitmap getCloseBitmap() {
        if (closeBitmap == null || closeBitmap.isRecycled()) {
            closeBitmap = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.ic_ab_close);
        }
        return closeBitmap;
    }

    public TextView getTitleView() {
        if (titleField == null) {
            try {
                // If the field is absent, titleField stays null and the lookup is tried again on
                // every later call.
                titleField = Toolbar.class.getDeclaredField("mTitleTextView");
                titleField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
        }

        if (titleField != null) {
            try {
                // Returns whatever the private field holds, which can be null.
                return (TextView) titleField.get(this);
            } catch (IllegalAccessException e) {
            }
        }

        // Reached only when the field lookup or the read failed.
        return null;
    }

    public void setNavigationOnLongClickListener(View.OnLongClickListener listener) {
        if (ensureNavButtonMethod == null) {
            try {
                ensureNavButtonMethod = Toolbar.class.getDeclaredMethod("ensureNavButtonView");
                ensureNavButtonMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {}
        }
        if (ensureNavButtonMethod != null) {
            try {
                // Makes the toolbar create its navigation ImageButton first, so that the field
                // read below finds a button to attach the listener to.
                ensureNavButtonMethod.invoke(this);
            } catch (Exception e) { }
            if (navButtonField == null) {
                try {
                    navButtonField = Toolbar.class.getDeclaredField("mNavButtonView");
                    navButtonField.setAccessible(true);
                } catch (NoSuchFieldException e) {}
            }
            if (navButtonField != null) {
                try {
                    // Any failure here, including a null button or a failed cast, is caught, and
                    // the listener is then not attached.
                    ImageButton navButton = (ImageButton) navButtonField.get(this);
                    navButton.setOnLongClickListener(listener);
                } catch (Exception e) {}
            }
        }
    }
}
