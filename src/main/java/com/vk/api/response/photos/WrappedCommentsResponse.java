/*
 * Envelope whose response() accessor returns the parsed comments payload, which is null when none
 * was read.
 */
package com.vk.api.response.photos;

import com.vk.api.response.common.ApiResponse;

public class WrappedCommentsResponse extends ApiResponse {
    public WrappedCommentsResponse$CommentsResponse response;

    @Override public WrappedCommentsResponse$CommentsResponse response() {
        return response;
    }
}
