/*
 * Draws an avatar over a white disc whose edge shows as a ring around the image. onDraw insets the
 * image bounds and paints the disc before the base class draws the image on top.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.vk.libraries.imageloader.view.AvatarImageView;
import com.vk.snapster.android.core.ScreenUtils;

public class RoomsSmallAvatarImageView extends AvatarImageView {

	private final int borderWidth = ScreenUtils.dpToPx(2);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public RoomsSmallAvatarImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	public RoomsSmallAvatarImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RoomsSmallAvatarImageView(Context context) {
		super(context);
		initPaint();
	}

	private void initPaint() {
		borderPaint.setColor(0xffffffff);
		borderPaint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// For example, a 2 dp border of 4 px gives an 8 px inset. On a 40 px canvas the image
		// spans 8 to 40, with center 24 and radius 16, while the disc has center 24 and radius 20,
		// leaving a 4 px ring.
		int borderRadius = borderWidth * 2;

		Drawable roundedDrawable = getHierarchy().getTopLevelDrawable();
		if (roundedDrawable != null) {
			// The image is inset only at the top and left, so it shrinks and its center moves
			// toward the bottom-right.
			roundedDrawable.setBounds(borderRadius, borderRadius, canvas.getWidth(), canvas.getHeight());
		}

		int radius = Math.min(canvas.getWidth(), canvas.getHeight()) / 2;
		// Shifting by half the inset moves the disc center by the same amount the image center
		// moved.
		float centerX = canvas.getWidth() / 2 + borderRadius / 2;
		int centerY = canvas.getHeight() / 2 + borderRadius / 2;

		// Painted before super.onDraw, so the avatar covers everything but the ring.
		canvas.drawCircle(centerX, centerY, radius, borderPaint);

		super.onDraw(canvas);
	}
}
