/*
 * Draws a shadow drawable as a horizontal band over its children. The band starts at a top offset
 * (toolbar height by default) and runs down a set height (5dp by default). The drawable,
 * visibility, offset and height come from XML attributes, and onSizeChanged and setShadowTopOffset
 * keep the band's bounds current. setShadowVisible shows or hides the band at once, or fades it
 * over one second by animating shadowAlpha through ShadowAlphaProperty. draw applies that alpha to
 * nine-patch shadows.
 */
package com.vk.snapster.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import com.vk.snapster.Styleable;
import com.vk.snapster.main.DensityUtils;

public class DrawShadowFrameLayout extends FrameLayout {

	private int viewWidth;
	private int viewHeight;
	private Drawable shadow;
	private NinePatchDrawable ninePatchShadow;
	private boolean shadowVisible;
	private int shadowTopOffset;
	private int shadowHeight;
	private ObjectAnimator animator;
	/**
	 * Package-visible so ShadowAlphaProperty can read and write it; 1 is fully opaque and 0
	 * invisible.
	 */
	float shadowAlpha = 1f;

	public DrawShadowFrameLayout(Context context) {
		this(context, null);
	}

	public DrawShadowFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawShadowFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Entries 0 to 3 of the styleable array are read as drawable, visibility flag, top offset
		// and height. Their defaults are header_shadow, true, toolbar height and 5dp.
		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.DrawShadowFrameLayout, 0, 0);
		shadow = a.getDrawable(0);
		if (shadow == null)
			shadow = getResources().getDrawable(R.drawable.header_shadow);
		// Lets the drawable ask this view to redraw when the drawable changes.
		shadow.setCallback(this);
		if (shadow instanceof NinePatchDrawable)
			ninePatchShadow = (NinePatchDrawable) shadow;
		shadowVisible = a.getBoolean(1, true);
		shadowTopOffset = a.getDimensionPixelSize(2,
				(int) getResources().getDimension(R.dimen.toolbar_height));
		shadowHeight = a.getDimensionPixelSize(3, DensityUtils.dpToPx(5));
		// Lets the framework skip this view's own draw, including the override below, while no
		// shadow is shown.
		setWillNotDraw(!shadowVisible || shadow == null);
		a.recycle();
	}

	private void updateShadowBounds() {
		if (shadow != null)
			shadow.setBounds(0, shadowTopOffset, viewWidth, shadowTopOffset + shadowHeight);
	}

	/**
	 * Cancelling comes first because cancel runs an earlier fade-out's end listener, which clears
	 * shadowVisible; the assignment below then overrides that. During an animated hide,
	 * shadowVisible stays true so the fade can be drawn, and only the end listener turns it off.
	 */
	public void setShadowVisible(boolean visible, boolean animated) {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		shadowVisible = visible || (animated && shadow != null);
		if (animated && shadow != null) {
			// Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 1000 ms.
			animator = ObjectAnimator.ofFloat(this, shadowAlphaProperty, visible ? 0 : 1, visible ? 1 : 0);
			animator.setDuration(1000);
			if (!visible) {
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						shadowVisible = false;
						setWillNotDraw(true);
						ViewCompat.postInvalidateOnAnimation(DrawShadowFrameLayout.this);
					}
				});
			}
			animator.start();
		} else {
			// Without animation the alpha returns to fully opaque, so a shadow hidden mid-fade
			// reappears at full strength.
			shadowAlpha = 1f;
		}
		ViewCompat.postInvalidateOnAnimation(this);
		setWillNotDraw(!shadowVisible || shadow == null);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Painted after super.draw, so the band lies over the children. Only nine-patch shadows
		// receive the animated alpha; other drawables are drawn fully opaque.
		if (shadow != null && shadowVisible) {
			if (ninePatchShadow != null)
				ninePatchShadow.getPaint().setAlpha((int) (255 * shadowAlpha));
			shadow.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// viewWidth sets the band's right bound, so the band always spans the full current width.
		viewWidth = w;
		viewHeight = h;
		updateShadowBounds();
	}

	public void setShadowTopOffset(int shadowTopOffset) {
		this.shadowTopOffset = shadowTopOffset;
		updateShadowBounds();
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private static Property<DrawShadowFrameLayout, Float> shadowAlphaProperty = new ShadowAlphaProperty(Float.class, "shadowAlpha");
}
