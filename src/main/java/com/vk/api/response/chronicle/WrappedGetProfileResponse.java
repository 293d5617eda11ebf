/*
 * Response wrapper whose response() override returns the nested profile payload read from the
 * "response" key.
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetProfileResponse extends ApiResponse {
    public WrappedGetProfileResponse$GetProfileResponse response;

    @Override
    public WrappedGetProfileResponse$GetProfileResponse response() {
        return this.response;
    }
}
