package com.vk.libraries.imageloader;

/**
 * Requested size class of a loaded image; VkImageView decodes to at most this many pixels on the
 * longer side.
 */
public enum ImageSize {
    VERY_SMALL(256),
    SMALL(512),
    BIG(1280),
    VERY_BIG(2048);

    private final int size;

    ImageSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
