/*
 * Lays out children like a LinearLayout but caps its own measured width and height at optional
 * pixel limits read from XML attributes. The limits are read once in the constructor. onMeasure
 * then shrinks any bounded incoming measure spec before LinearLayout measures with it.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vk.snapster.Styleables;

public class ConstrainedLinearLayout extends LinearLayout {

	/**
	 * Integer.MAX_VALUE means no cap, which is what remains when no attribute set is given or an
	 * attribute is absent.
	 */
	private int maxWidth = Integer.MAX_VALUE;
	private int maxHeight = Integer.MAX_VALUE;

	public ConstrainedLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs, 0);
	}

	public ConstrainedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs, defStyle);
	}

	private void readAttributes(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			// Index 0 of the styleable array holds the width limit and index 1 the height limit,
			// both as dimensions converted to pixels.
			TypedArray a = getContext().obtainStyledAttributes(attrs, Styleables.ConstrainedLinearLayout, defStyle, 0);
			maxWidth = a.getDimensionPixelSize(0, Integer.MAX_VALUE);
			maxHeight = a.getDimensionPixelSize(1, Integer.MAX_VALUE);
			a.recycle();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only AT_MOST and EXACTLY specs carry a usable size, so UNSPECIFIED passes through
		// unchanged. E.g. AT_MOST 800 with maxWidth 500 becomes AT_MOST 500. OR-ing the size with
		// the mode works because their bits don't overlap.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY)
			widthMeasureSpec = Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth) | MeasureSpec.getMode(widthMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
			heightMeasureSpec = Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight) | MeasureSpec.getMode(heightMeasureSpec);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
