package com.vk.api.response.common;

/**
 * getPayload() boxes value, so an absent "response" field yields 0.
 */
public class IntResponse extends ApiResponse<Integer> {
    public int value;

    @Override
    public Integer getPayload() {
        return value;
    }
}
