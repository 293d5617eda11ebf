/*
 * Takes a snapshot of the editor session's image and passes it to the histogram view as new
 * histogram data.
 */
package com.vk.libraries.imageeditor.view;

import android.graphics.Bitmap;

import com.vk.jni.Native;

class HistogramUpdateRunnable implements Runnable {
    final HistogramView owner;

    HistogramUpdateRunnable(HistogramView histogramView) {
        this.owner = histogramView;
    }

    @Override
    public void run() {
        // The work is skipped entirely until both the editor callback and its session exist.
        if (this.owner.editorCallback != null && this.owner.editorCallback.getEditorSession() != null) {
            // The bitmap matches the session's measured size and is filled by getBitmap before
            // use.
            Bitmap source = this.owner.obtainBitmap(this.owner.editorCallback.getEditorSession().getMeasuredWidth(),
                    this.owner.editorCallback.getEditorSession().getMeasuredHeight());
            this.owner.editorCallback.getEditorSession().getBitmap(source);
            HistogramData data = this.owner.histogramPool.obtain();
            // The bitmap and the four channel arrays of the pooled data go to Native.a, and the
            // filled data then goes to setHistogramAnimated.
            Native.a(source, data.rgbCurve, data.redCurve, data.greenCurve, data.blueCurve);
            this.owner.setHistogramAnimated(data);
        }
    }
}
