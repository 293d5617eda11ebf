/*
 * Plain data holder that its JSON helper fills from owner_id, album_id and upload_url.
 */
package com.vk.api.response.chronicle;

public class WrappedGetServerResponse$GetServerResponse {
    public int albumId;
    public int owner_id;
    public String upload_url;
}
