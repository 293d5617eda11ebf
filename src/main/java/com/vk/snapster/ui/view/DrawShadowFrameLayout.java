/*
 * FrameLayout that draws a shadow drawable over its children as a strip across the full width,
 * starting shadowTopOffset pixels from the top and shadowHeight pixels tall. The drawable, a
 * visibility flag, the offset and the height come from styled attributes, with defaults. The strip
 * bounds are recomputed when the size or the offset changes. For a nine-patch shadow, the paint
 * alpha is set from shadowAlpha on every draw, and ShadowAlphaProperty writes that value.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.FrameLayout;

import com.vk.snapster.R;
import com.vk.snapster.Styleables;
import com.vk.snapster.android.core.ScreenUtils;

public class DrawShadowFrameLayout extends FrameLayout {

    private int width;
    private int height;

    private Drawable shadow;
    private NinePatchDrawable ninePatchShadow;
    private int shadowHeight;
    private int shadowTopOffset;
    private boolean shadowVisible;

    private static Property<DrawShadowFrameLayout, Float> SHADOW_ALPHA = new ShadowAlphaProperty(Float.class, "shadowAlpha");
    /**
     * Range 0 to 1, scaled to a paint alpha of 0 to 255 at draw time. Only a nine-patch shadow
     * uses it.
     */
    float shadowAlpha = 1f;

    public DrawShadowFrameLayout(Context context) {
        this(context, null, 0);
    }

    public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawShadowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indices 0 to 3 of this styleable are read as the drawable, the visible flag, the top
        // offset and the height.
        final TypedArray a = context.obtainStyledAttributes(attrs, Styleables.DrawShadowFrameLayout, 0, 0);
        shadow = a.getDrawable(0);
        if (shadow == null) {
            shadow = getResources().getDrawable(R.drawable.header_shadow);
        }
        // Lets the drawable ask this view to redraw.
        shadow.setCallback(this);
        if (shadow instanceof NinePatchDrawable) {
            ninePatchShadow = (NinePatchDrawable) shadow;
        }

        shadowVisible = a.getBoolean(1, true);
        // The offset defaults to the toolbar height dimension, so by default the shadow starts
        // below a header of that height.
        shadowTopOffset = a.getDimensionPixelSize(2, (int) getResources().getDimension(R.dimen.toolbar_height));
        shadowHeight = a.getDimensionPixelSize(3, ScreenUtils.dpToPx(5));
        // Lets the framework skip this view's own draw pass when no shadow is shown.
        setWillNotDraw(!shadowVisible || shadow == null);

        a.recycle();
    }

    private void updateShadowBounds() {
        if (shadow != null) {
            shadow.setBounds(0, shadowTopOffset, width, shadowTopOffset + shadowHeight);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn inside super.draw, so the shadow is painted on top of them.
        super.draw(canvas);

        if (shadow != null && shadowVisible) {
            if (ninePatchShadow != null) {
                // For example, shadowAlpha 0.5 gives (int) 127.5, which is 127.
                ninePatchShadow.getPaint().setAlpha((int) (255 * shadowAlpha));
            }
            shadow.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Bounds depend on the width, so they must be recomputed on every resize.
        updateShadowBounds();
    }

    public void setShadowTopOffset(int topOffset) {
        this.shadowTopOffset = topOffset;
        updateShadowBounds();
        // Changing the bounds does not redraw by itself, so an invalidation is posted for the next
        // animation frame.
        ViewCompat.postInvalidateOnAnimation(this);
    }


}
