/*
 * Plain holder for a friend status code and a user id.
 */
package com.vk.api.model;

public class ApiFriendStatus {

    public int friend_status;
    public int user_id;
}
