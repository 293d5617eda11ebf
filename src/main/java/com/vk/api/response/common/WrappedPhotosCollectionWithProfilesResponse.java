/*
 * Extends ApiResponse with the parsed photos-and-profiles payload in a public field, which the
 * overridden response() accessor returns.
 */
package com.vk.api.response.common;

public class WrappedPhotosCollectionWithProfilesResponse extends ApiResponse {
    public WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse response;
    @Override
    public WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse response() {
        return response;
    }

    @Override
    public String toString() {
        return "WrappedGetPhotosResponse{" +
                "response=" + response +
                '}';
    }
}
