/*
 * Exposes DrawShadowFrameLayout's shadowAlpha field to ObjectAnimator and requests a redraw on
 * each set, so every animated alpha step is painted.
 */
package com.vk.snapster.view;

import android.support.v4.view.ViewCompat;
import android.util.Property;

final class ShadowAlphaProperty extends Property<DrawShadowFrameLayout, Float> {

    ShadowAlphaProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public Float get(DrawShadowFrameLayout object) {
        return object.shadowAlpha;
    }

    @Override
    public void set(DrawShadowFrameLayout object, Float value) {
        object.shadowAlpha = value;
        ViewCompat.postInvalidateOnAnimation(object);
    }
}
