/*
 * Envelope for the messages call: an ApiResponse subclass whose response() override returns the
 * parsed payload field.
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetMessagesResponse extends ApiResponse {

    public WrappedGetMessagesResponse$GetMessagesResponse response;

    @Override
    public WrappedGetMessagesResponse$GetMessagesResponse response() {
        return response;
    }
}
