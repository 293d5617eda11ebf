package com.vk.libraries.imageloader;

/**
 * What an image is shown as; each kind is loaded at most this many pixels on its longer side.
 */
public enum ImageType {
    VERY_SMALL(256),
    AVATAR(512),
    BIG(1280);

    private final int size;

    ImageType(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
