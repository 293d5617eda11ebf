package com.vk.libraries.imageeditor;

/**
 * Part of the stand-in for the editor's GL preview graph (see BaseGLView). Something EditorRenderer draws on every frame (drawFrame) or runs once from its queue
 * (runQueued: the graph part is being let go).
 */
public interface RenderTarget {

    void drawFrame();

    void runQueued();

}
