/*
 * Likes payload holding one count, read from the JSON key likes.
 */
package com.vk.api.response.likes;

public class WrappedLikeResponse$LikeResponse {
    public int likes;
}
