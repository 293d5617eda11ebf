/*
 * Computes a crop rectangle centered in a given width and height for the chosen aspect ratio, and
 * prepares the paints for it. The drawing is done by an OverlayView child that receives this view.
 * The rect fields change only in layoutCrop, while setAspectRatio just stores the ratio and
 * invalidates the child.
 */
package com.vk.snapster.modules.mediapicker;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.modules.imageeditor.AspectRatio;

public class CropOverlay extends FrameLayout
{
	final int strokeWidth = DensityUtils.dp(1);
	final int cornerSize = DensityUtils.dp(2);
	Paint fillPaint;
	Paint dimPaint;
	Paint borderPaint;
	View overlayView;

	private AspectRatio aspectRatio = AspectRatio.RATIO_1X1;
	/**
	 * Crop rectangle in pixels, written by layoutCrop and read by getCropRect and the four
	 * coordinate getters.
	 */
	int cropWidth, cropHeight, cropTop, cropBottom, cropLeft, cropRight;

	public CropOverlay(final Context context)
	{
		super(context);

		initPaints();
	}

	public CropOverlay(final Context context, final AttributeSet attrs)
	{
		super(context, attrs);

		initPaints();
	}

	public CropOverlay(final Context context, final AttributeSet attrs, final int defStyle)
	{
		super(context, attrs, defStyle);

		initPaints();
	}

	private void initPaints()
	{
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setDither(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(strokeWidth);

		dimPaint = new Paint();
		dimPaint.setAntiAlias(true);
		dimPaint.setColor(0x88000000);
		dimPaint.setDither(true);
		dimPaint.setStyle(Paint.Style.FILL);

		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(getResources().getColor(R.color.primary_image_transparent));
		borderPaint.setDither(true);
		borderPaint.setStyle(Paint.Style.FILL);

		overlayView = new OverlayView(this, getContext());

		addView(overlayView);
	}

	/**
	 * 1:1 makes a square as wide as the view. 4:3 keeps the width and takes three quarters of it
	 * as height. Any other ratio keeps the height and takes three quarters of it as width. The
	 * result is centered by integer halving, so 4:3 in 1080x1440 gives height 810, top 315, bottom
	 * 1125, left 0, right 1080.
	 */
	final void layoutCrop(int width, int height)
	{
		if (aspectRatio == AspectRatio.RATIO_1X1)
		{
			cropWidth = cropHeight = width;
		}
		else if (aspectRatio == AspectRatio.RATIO_4X3)
		{
			cropWidth = width;
			cropHeight = (int) (width * 0.75f);
		}
		else
		{
			cropHeight = height;
			cropWidth = (int) (height * 0.75f);
		}

		cropTop = (int) ((height - cropHeight)) / 2;
		cropBottom = cropTop + cropHeight;
		cropLeft = (int) ((width - cropWidth)) / 2;
		cropRight = cropLeft + cropWidth;
	}

	public RectF getCropRect()
	{
		return new RectF(cropLeft, cropTop, cropRight, cropBottom);
	}

	public int getX1()
	{
		return cropLeft;
	}

	public int getX2()
	{
		return cropRight;
	}

	public int getY1()
	{
		return cropTop;
	}

	public int getY2()
	{
		return cropBottom;
	}

	/**
	 * Only stores the ratio and hands a redraw of the child to App.runOnUiThread; the rect fields
	 * keep their old values until layoutCrop runs again.
	 */
	public void setAspectRatio(AspectRatio aspectRatio)
	{
		this.aspectRatio = aspectRatio;

		App.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				overlayView.invalidate();
			}
		});
	}
}
