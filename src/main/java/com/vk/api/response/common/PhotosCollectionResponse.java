package com.vk.api.response.common;

import com.vk.api.collection.ApiPhotos;

/**
 * getPayload() returns the collection parsed from "response", or null when absent.
 */
public class PhotosCollectionResponse extends ApiResponse {
    public ApiPhotos photos;

    @Override
    public ApiPhotos getPayload() {
        return photos;
    }
}
