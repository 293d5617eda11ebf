package com.vk.libraries.imageeditor.render;

/**
 * Part of the stand-in for the editor's GL preview graph (see BaseGLView). Told when the screen renderer has drawn a frame.
 */
public interface RenderCallback {

    void onDone();

}
