/*
 * Exposes through response() the user list parsed from "response", or null when that field is
 * absent.
 */
package com.vk.api.response.common;

import com.vk.api.model.ApiUser;

import java.util.ArrayList;

public class UsersArrayResponse extends ApiResponse {
    public ArrayList<ApiUser> users;

    @Override
    public ArrayList<ApiUser> response() {
        return users;
    }
}
