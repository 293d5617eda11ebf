/*
 * Response whose payload is the photo list parsed from "response", or null when that field is
 * absent or not an array.
 */
package com.vk.api.response.common;

import com.vk.api.model.ApiPhoto;

import java.util.ArrayList;

public class PhotosArrayResponse extends ApiResponse {
    public ArrayList<ApiPhoto> photos;

    @Override
    public ArrayList<ApiPhoto> getPayload() {
        return photos;
    }
}
