/*
 * Untyped Property adapter that reads and writes DrawShadowFrameLayout.shadowAlpha, so animation
 * code can drive the shadow's opacity. Each write posts an invalidation for the next frame, so the
 * new alpha gets drawn.
 */
package com.vk.snapster.ui.view;

import android.support.v4.view.ViewCompat;
import android.util.Property;

final class ShadowAlphaProperty extends Property {
    ShadowAlphaProperty(Class aClass, String name) {
        super(aClass, name);
    }

    public Float getShadowAlpha(DrawShadowFrameLayout layout) {
        return layout.shadowAlpha;
    }

    public void setShadowAlpha(DrawShadowFrameLayout layout, Float alpha) {
        layout.shadowAlpha = alpha;
        ViewCompat.postInvalidateOnAnimation(layout);
    }

    /**
     * The casts require a DrawShadowFrameLayout target and a Float value. Any other type throws
     * ClassCastException.
     */
    @Override
    public Object get(Object object) {
        return getShadowAlpha((DrawShadowFrameLayout)object);
    }

    @Override
    public void set(Object object, Object value) {
        setShadowAlpha((DrawShadowFrameLayout)object, (Float)value);
    }
}
