/*
 * Response wrapper whose getPayload() override returns the nested server payload read from the
 * "response" key.
 */
package com.vk.api.response.chronicle;

import com.vk.api.response.common.ApiResponse;

public class WrappedGetServerResponse extends ApiResponse {
    public WrappedGetServerResponse$GetServerResponse response;

    @Override
    public WrappedGetServerResponse$GetServerResponse getPayload() {
        return this.response;
    }
}
