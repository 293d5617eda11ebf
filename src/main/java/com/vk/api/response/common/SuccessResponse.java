/*
 * The payload is the nested success value, or 0 when "response" was absent or not an object.
 */
package com.vk.api.response.common;

public class SuccessResponse extends ApiResponse<Integer> {
    public SuccessResponse$InnerSuccessResponse response;

    @Override
    public Integer getPayload() {
        return response != null ? response.success : 0;
    }
}
