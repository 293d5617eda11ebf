package com.vk.libraries.imageeditor;

/**
 * Something EditorRenderer draws on every frame (drawFrame) or runs once from its queue
 * (runQueued: the graph part is being let go).
 */
public interface RenderTarget {

    void drawFrame();

    void runQueued();

}
