package com.vk.libraries.imageeditor.editor;

import android.graphics.Bitmap;

/**
 * A part of the preview graph that takes the frame of the part before it.
 */
public interface FrameTarget {

    void onFrame(Bitmap frame);

}
