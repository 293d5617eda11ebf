package com.vk.api.response.utils;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

/**
 * Type token for the ApiResponse base of the server time response.
 */
class GetServerTimeResponseType extends ParameterizedType<ApiResponse<Long>> {
    final GetServerTimeResponse$$JsonObjectMapper mapper;

    GetServerTimeResponseType(GetServerTimeResponse$$JsonObjectMapper getServerTimeResponse$$JsonObjectMapper) {
        this.mapper = getServerTimeResponse$$JsonObjectMapper;
    }
}
