/*
 * Touch handler that moves the color picker's selection point by drags and, through
 * TapGestureListener, by taps. onTouch records the sizes and feeds each event to both detectors.
 * onScroll adds the drag delta, as a fraction of those sizes, to the editor's selection and
 * refreshes the color. lastScaleTime marks drag steps that reached pickerPadding, letting the tap
 * listener ignore taps right after them.
 */
package com.vk.libraries.imageeditor.view;

import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

import com.vk.libraries.imageeditor.gesture.DragGestureDetector;
import com.vk.libraries.imageeditor.gesture.GestureListener;
import com.vk.snapster.android.core.ScreenUtils;

class ScaleTouchListener implements View.OnTouchListener, GestureListener {
	final ColorPickerView editor;
	private final DragGestureDetector scaleDetector;
	private final GestureDetectorCompat gestureDetector;
	int viewWidth;
	int viewHeight;
	long lastScaleTime;

	ScaleTouchListener(final ColorPickerView editor) {
		this.editor = editor;
		scaleDetector = new DragGestureDetector(editor.getContext(), this);
		gestureDetector = new GestureDetectorCompat(editor.getContext(), new TapGestureListener(this, editor));
	}

	@Override
	public boolean onScroll(final DragGestureDetector detector) {
		if (viewWidth == 0 || viewHeight == 0) {
			return false;
		}

		// A delta of at least pickerPadding on either axis stamps lastScaleTime.
		if (detector.getDelta().x >= editor.pickerPadding || detector.getDelta().y >= editor.pickerPadding) {
			lastScaleTime = System.currentTimeMillis();
		}

		float x = editor.selectionX + detector.getDelta().x / viewWidth;
		float y = editor.selectionY + detector.getDelta().y / viewHeight;

		// Each axis moves only if it stays within [0, 1). A step past an edge leaves that
		// coordinate unchanged rather than clamping it.
		if (x >= 0 && x < 1) {
			editor.selectionX = x;
		}

		if (y >= 0 && y < 1) {
			editor.selectionY = y;
		}

		editor.squareOverlay.invalidate();
		editor.updateSelectedColor(true);

		return true;
	}

	@Override
	public boolean onDown(final DragGestureDetector detector) {
		return true;
	}

	@Override
	public void onUp(final DragGestureDetector detector) {
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (editor.sourceBitmap == null || editor.sourceBitmap.isRecycled()) {
			return false;
		}

		// Width is the smaller screen side and height comes from the editor; a zero in either
		// makes onScroll do nothing.
		viewWidth = ScreenUtils.getMinScreenSize();
		viewHeight = editor.getSelectionHeight();

		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);

		return true;
	}
}
