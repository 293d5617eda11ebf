package com.vk.api.response.photos;

import com.vk.api.response.common.ApiResponse;

/**
 * Envelope for saving an owner photo. getPayload() returns the stored payload field unchanged.
 */
public class WrappedSaveOwnerPhotoResponse extends ApiResponse {
    public WrappedSaveOwnerPhotoResponse$SaveOwnerPhotoResponse response;

    @Override public WrappedSaveOwnerPhotoResponse$SaveOwnerPhotoResponse getPayload() {
        return response;
    }
}
