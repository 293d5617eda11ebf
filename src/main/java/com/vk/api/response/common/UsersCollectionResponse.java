/*
 * Exposes through response() the ApiUsers collection parsed from the "response" field.
 */
package com.vk.api.response.common;

import com.vk.api.collection.ApiUsers;

public class UsersCollectionResponse extends ApiResponse {
    public ApiUsers users;

    @Override
    public ApiUsers response() {
        return users;
    }
}
