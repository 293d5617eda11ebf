/*
 * Names the generic type ApiResponse<WrappedGetFiltersResponse.GetFiltersResponse> through a
 * concrete subclass, so LoganSquare can read its type argument and resolve a mapper; it also keeps
 * the mapper that creates it.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

class WrappedGetFiltersResponseType extends ParameterizedType<ApiResponse<WrappedGetFiltersResponse.GetFiltersResponse>> {
    final WrappedGetFiltersResponse$$JsonObjectMapper mapper;

    WrappedGetFiltersResponseType(WrappedGetFiltersResponse$$JsonObjectMapper wrappedGetFiltersResponse$$JsonObjectMapper) {
        this.mapper = wrappedGetFiltersResponse$$JsonObjectMapper;
    }
}
