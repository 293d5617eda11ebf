/*
 * Forwards each click on the view it is attached to straight to the callback's onAction hook,
 * whichever view was clicked.
 */
package com.vk.libraries.imageeditor.view;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final ColorPickerView editor;
	final CropCallback callback;

	ActionClickListener(final ColorPickerView editor, final CropCallback callback) {
		this.editor = editor;
		this.callback = callback;
	}

	@Override
	public void onClick(final View v) {
		callback.onAction();
	}
}
