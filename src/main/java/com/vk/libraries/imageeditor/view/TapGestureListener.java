/*
 * Handles single taps in the color picker. A tap on the add-color text reports the current color
 * to the editor's callback; any other tap moves the selection to the tapped point and refreshes
 * the color.
 */
package com.vk.libraries.imageeditor.view;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final RectF tapBounds = new RectF();
	final ColorPickerView editor;
	final ScaleTouchListener touchController;

	TapGestureListener(final ScaleTouchListener touchController, final ColorPickerView editor) {
		this.touchController = touchController;
		this.editor = editor;
	}

	@Override
	public boolean onSingleTapUp(final MotionEvent event) {
		// Taps are ignored before a first touch has set the width, and within 300 ms of a drag
		// step that stamped lastScaleTime.
		if (touchController.viewWidth == 0 || (System.currentTimeMillis() - touchController.lastScaleTime < 300)) {
			return false;
		}

		// Offsetting by the bottom container's top puts the text's bounds in the same coordinates
		// as the touch.
		tapBounds.set(
				touchController.editor.addColorText.getX(),
				touchController.editor.bottomContainer.getTop() + touchController.editor.addColorText.getTop(),
				touchController.editor.addColorText.getX() + touchController.editor.addColorText.getWidth(),
				touchController.editor.bottomContainer.getTop() + touchController.editor.addColorText.getTop() + touchController.editor.addColorText.getHeight());

		if (tapBounds.contains(event.getX(), event.getY())) {
			touchController.editor.callback.onColorChanged(touchController.editor.currentColor);
			return true;
		}

		float x = event.getX() / touchController.viewWidth;
		float y = event.getY() / touchController.viewHeight;

		// Taps outside [0, 1) on either axis keep the old selection but still redraw and refresh
		// the color.
		if (x >= 0 && x < 1 && y >= 0 && y < 1) {
			touchController.editor.selectionX = x;
			touchController.editor.selectionY = y;
		}

		touchController.editor.squareOverlay.invalidate();
		touchController.editor.updateSelectedColor(true);

		return true;
	}
}
