/*
 * Reply envelope whose "response" member is a single photo. getPayload returns that photo, or null
 * when it is absent, through the ApiResponse API.
 */
package com.vk.api.response.common;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiPhoto;

@JsonObject
public class PhotoResponse extends ApiResponse {

    @JsonField(name = "response")
    public ApiPhoto photo;

    public ApiPhoto getPhoto() {
        return photo;
    }

    @Override
    public Object getPayload() {
        return getPhoto();
    }
}
