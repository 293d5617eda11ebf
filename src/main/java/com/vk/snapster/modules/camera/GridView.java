/*
 * Draws a rule-of-thirds grid: two vertical and two horizontal lines that split the view into nine
 * cells, using a shared translucent paint built once at construction.
 */
package com.vk.snapster.modules.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.vk.snapster.main.DensityUtils;

public class GridView extends View {

	private Paint mSelectorPaint;

	public GridView(Context context) {
		super(context);
		initPaint();
	}

	public GridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * Both constructors call this so mDrawPaint is ready before the first onDraw; drawLine uses
	 * the 1dp stroke width even though the style is FILL.
	 */
	private void initPaint() {
		mSelectorPaint = new Paint();
		mSelectorPaint.setAntiAlias(true);
		mSelectorPaint.setDither(true);
		mSelectorPaint.setStyle(Paint.Style.FILL);
		mSelectorPaint.setStrokeWidth(DensityUtils.dp(1));
		mSelectorPaint.setColor(0x99FFFFFF);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// Integer division truncates the thirds, so a width of 1000 puts the lines at 333 and 666
		// and leaves the last column 334 wide; a width of 1080 gives 360 and 720.
		int W = canvas.getWidth()/3;
		int H = canvas.getHeight()/3;
		canvas.drawLine(W, 0, W, canvas.getHeight(), mSelectorPaint);
		canvas.drawLine(W*2 , 0, W*2 , canvas.getHeight(), mSelectorPaint);
		canvas.drawLine(0, H, canvas.getWidth(), H,  mSelectorPaint);
		canvas.drawLine(0, H*2, canvas.getWidth(), H*2, mSelectorPaint);
	}

}
