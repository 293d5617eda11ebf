/*
 * Touch handler that passes events to the transform touch handling only while the crop view's UI
 * is visible.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vk.libraries.imageeditor.transform.TouchHandler;
import com.vk.libraries.imageeditor.transform.TransformListener;

class GuardedTouchListener extends TouchHandler {
    final CropView owner;

    GuardedTouchListener(CropView cropView, Context context, TransformListener transformListener) {
        super(context, transformListener);
        this.owner = cropView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the UI is hidden it returns false, so the event is not consumed and the transform
        // is not touched.
        return owner.getUiVisible() ? super.onTouch(view, motionEvent) : false;
    }
}
