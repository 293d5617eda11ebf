package com.vk.libraries.imageeditor.render;

/**
 * Told when the screen renderer has drawn a frame.
 */
public interface RenderCallback {

    void onDone();

}
