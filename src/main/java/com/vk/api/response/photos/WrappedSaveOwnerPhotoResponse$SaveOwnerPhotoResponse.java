/*
 * Payload of a saved owner photo, holding only the photo_hash string.
 */
package com.vk.api.response.photos;

public class WrappedSaveOwnerPhotoResponse$SaveOwnerPhotoResponse {
    public String photo_hash;
}
