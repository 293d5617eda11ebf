/*
 * Holds a parsed profile payload and, in postprocess, links its parts together once every field
 * has been read.
 */
package com.vk.api.response.chronicle;

import com.vk.api.collection.ApiPhotos;
import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiUser;
import com.vk.snapster.endpoint.UserLoader;

import java.util.ArrayList;

public class WrappedGetProfileResponse$GetProfileResponse {
    public ApiUser api_user;
    public int friend_status;
    public ApiPhotos photos;
    public ArrayList<ApiUser> profiles;

    // Prepares photo texts and copies friend status and photo count onto the user before handing it on.
    WrappedGetProfileResponse$GetProfileResponse postprocess() {
        if (this.photos != null) {
            for (ApiPhoto photo : this.photos.items) {
                photo.compileText();
            }
        }
        // friend_status is copied whenever a user exists, even without photos.
        if (this.api_user != null) {
            this.api_user.friend_status = this.friend_status;
        }
        // UserLoader.load runs only when the user, its counters and the photos are all present,
        // and it runs after friend_status was copied, so the loaded user carries both values.
        if (!(this.api_user == null || this.api_user.counters == null || this.photos == null)) {
            this.api_user.counters.photos = this.photos.count;
            UserLoader.load(this.api_user);
        }
        return this;
    }
}
