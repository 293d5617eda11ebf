package com.vk.libraries.imageeditor.view;

import com.vk.libraries.imageeditor.ImageState;

/**
 * Callback для контролов, работающих с ImageState
 */
public interface ImageStateHost {

    void cancelCrop();

    void applyCrop();

    ImageState getImageState();

}
