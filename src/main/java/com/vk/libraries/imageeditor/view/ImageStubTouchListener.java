/*
 * A long press disables the whole filter chain and refreshes the preview, and release re-enables
 * it and refreshes again, so the filters return only when onRelease follows. A plain click asks
 * the editor callback to show curves.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.snapster.android.filter.LongPressCallback;

// Holding the image shows it without filters; a tap opens the curves.
class ImageStubTouchListener implements LongPressCallback {
    final BasicSettingsView settingsView;

    ImageStubTouchListener(BasicSettingsView basicSettingsView) {
        settingsView = basicSettingsView;
    }

    @Override
    public void onLongPress() {
        FilterChain filterChain = settingsView.editorCallback.getFilterHolder();

        // With no chain there is nothing to toggle, but the preview is still refreshed.
        if (filterChain != null) {
            filterChain.setEnabled(false);
        }

        settingsView.editorCallback.refreshPreview();
    }

    @Override
    public void onRelease() {
        FilterChain filterChain = settingsView.editorCallback.getFilterHolder();

        if (filterChain != null) {
            filterChain.setEnabled(true);
        }

        settingsView.editorCallback.refreshPreview();
    }

    @Override
    public void onClick() {
        settingsView.editorCallback.showCurves();
    }
}
