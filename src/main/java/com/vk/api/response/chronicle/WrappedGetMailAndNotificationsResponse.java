/*
 * Envelope for the combined mail-and-notifications call: an ApiResponse subclass whose response()
 * override returns the nested payload field.
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetMailAndNotificationsResponse extends ApiResponse {

    public WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse response;

    @Override
    public WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse response() {
        return response;
    }
}
