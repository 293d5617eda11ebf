/*
 * Long-pressing the color adjuster turns off the color-correction filter and refreshes the
 * preview, so the picture shows without that effect, and releasing turns the filter back on. Both
 * steps do nothing when the filter chain has no such filter.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.effect.ColorCorrectionFilter;
import com.vk.snapster.android.filter.LongPressCallback;

class ColorCorrectionTouchCallback implements LongPressCallback {
    final ColorEditorView colorEditor;

    ColorCorrectionTouchCallback(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onLongPress() {
        ColorCorrectionFilter f = this.colorEditor.getColorCorrectionFilter();
        if (f != null) {
            f.setEnabled(false);
            this.colorEditor.controller.refreshPreview();
        }
    }

    @Override
    public void onRelease() {
        ColorCorrectionFilter f = this.colorEditor.getColorCorrectionFilter();
        // Only a disabled filter is re-enabled, so a release with no long press before it causes
        // no extra preview refresh.
        if (f != null && !f.isEnabled()) {
            f.setEnabled(true);
            this.colorEditor.controller.refreshPreview();
        }
    }

    @Override
    public void onClick() {
    }
}
