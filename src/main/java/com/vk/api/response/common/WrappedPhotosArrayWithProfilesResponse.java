/*
 * Wraps the nested photos-with-profiles object. response() returns it unchanged, and toString
 * prints it inside a WrappedGetPhotosResponse label.
 */
package com.vk.api.response.common;

public class WrappedPhotosArrayWithProfilesResponse extends ApiResponse {
    public WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse response;

    @Override
    public WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse response() {
        return response;
    }

    @Override
    public String toString() {
        return "WrappedGetPhotosResponse{response=" + response + "}";
    }
}
