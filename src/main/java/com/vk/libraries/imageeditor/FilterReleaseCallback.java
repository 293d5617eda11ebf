/*
 * Forwards a render completion to the wrapped callback, then clears the filter renderer's callback
 * so later frames no longer report to it.
 */
package com.vk.libraries.imageeditor;

import com.vk.libraries.imageeditor.render.RenderCallback;

class FilterReleaseCallback implements RenderCallback {

    final ImageEditorView view;
    final RenderCallback callback;

    FilterReleaseCallback(final ImageEditorView view, final RenderCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        callback.onDone();
        view.filterRenderer.setRenderCallback((RenderCallback) null);
    }

}
