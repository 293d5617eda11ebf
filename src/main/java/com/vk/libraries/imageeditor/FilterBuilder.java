package com.vk.libraries.imageeditor;

import com.vk.libraries.imageeditor.filter.FilterChain;

/**
 * Builds a filter chain, off the main thread (ImageEditorView.setFilter).
 */
public interface FilterBuilder {

    FilterChain build();

}
