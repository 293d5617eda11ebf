/*
 * Gives ApiResponse<Object> a concrete subclass so LoganSquare can read its type argument, and
 * keeps the stub mapper that creates it.
 */
package com.vk.api.response.common;

import com.bluelinelabs.logansquare.ParameterizedType;

class StubApiResponseType extends ParameterizedType<ApiResponse<Object>> {
    final StubApiResponse$$JsonObjectMapper mapper;

    StubApiResponseType(StubApiResponse$$JsonObjectMapper stubApiResponse$$JsonObjectMapper) {
        this.mapper = stubApiResponse$$JsonObjectMapper;
    }
}
