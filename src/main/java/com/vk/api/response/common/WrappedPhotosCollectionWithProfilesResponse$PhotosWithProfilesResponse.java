/*
 * Holds a photos collection, user profiles and a paging cursor. Its JSON helper fills these fields
 * and calls postprocess once all of them are read.
 */
package com.vk.api.response.common;

import com.vk.api.collection.ApiPhotos;
import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

public class WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse {
    public ApiPhotos photos;
    public ArrayList<ApiUser> profiles;
    public String next_from;

    /**
     * Runs compileText on each photo only when photos exist and report valid items. It returns
     * this so the parser can return it directly.
     */
    WrappedPhotosCollectionWithProfilesResponse$PhotosWithProfilesResponse postprocess() {
        if (photos != null && photos.hasValidItems()) {
            for (ApiPhoto photo : photos.items) {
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
