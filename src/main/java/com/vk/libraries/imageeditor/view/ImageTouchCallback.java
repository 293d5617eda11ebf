/*
 * Handles touches on the image stub. A long press disables the whole filter chain so the unedited
 * picture shows, release re-enables it, and a tap toggles the swatch list.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.snapster.android.filter.LongPressCallback;
import com.vk.snapster.util.PagerViewUtils;

class ImageTouchCallback implements LongPressCallback {
    final ColorEditorView colorEditor;

    ImageTouchCallback(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onLongPress() {
        FilterChain c = this.colorEditor.controller.getFilterHolder();
        if (c != null) {
            c.setEnabled(false);
        }
        // The preview is refreshed even when there is no filter chain.
        this.colorEditor.controller.refreshPreview();
    }

    @Override
    public void onRelease() {
        FilterChain c = this.colorEditor.controller.getFilterHolder();
        if (c != null) {
            c.setEnabled(true);
        }
        this.colorEditor.controller.refreshPreview();
    }

    @Override
    public void onClick() {
        // 0 and 8 are View.VISIBLE and View.GONE. A visible list is hidden with an animation, and
        // a list in any other state is shown.
        if (this.colorEditor.swatchList.getVisibility() == 0) {
            PagerViewUtils.setVisibilityAnimated(this.colorEditor.swatchList, 8);
        } else {
            PagerViewUtils.setVisibilityAnimated(this.colorEditor.swatchList, 0);
        }
    }
}
