/*
 * Upload server payload holding the upload_url string, null when absent.
 */
package com.vk.api.response.photos;

public class WrappedGetOwnerServerResponse$GetOwnerServerResponse {
    public String upload_url;
}
