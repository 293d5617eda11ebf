package com.vk.libraries.imageeditor.editor;

import android.graphics.Bitmap;

/**
 * Part of the stand-in for the editor's GL preview graph (see BaseGLView): a part of the preview graph that takes the frame of the part before it.
 */
public interface FrameTarget {

    void onFrame(Bitmap frame);

}
