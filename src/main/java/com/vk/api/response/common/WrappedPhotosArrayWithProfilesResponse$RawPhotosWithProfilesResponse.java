/*
 * Holds the photos, profiles and next_from string of one nested response. postprocess calls
 * compileText on every photo in place.
 */
package com.vk.api.response.common;

import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

public class WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse {
    public ArrayList<ApiPhoto> photos;

    public ArrayList<ApiUser> profiles;

    public String next_from;

    /**
     * Tolerates a null photo list and returns this so the call can be chained.
     */
    WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse postprocess() {
        if (photos != null) {
            for (ApiPhoto photo : photos) {
                photo.compileText();
            }
        }

        return this;
    }

    @Override
    public String toString() {
        return "GetPhotosResponse{" +
                "photos=" + photos +
                ", profiles=" + profiles +
                ", next_from='" + next_from + '\'' +
                '}';
    }
}
