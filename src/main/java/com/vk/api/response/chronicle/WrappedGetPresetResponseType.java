/*
 * Captures ApiResponse<WrappedGetPresetResponse.GetPresetResponse> as a concrete subclass so
 * LoganSquare can resolve its generic mapper; it also keeps the preset mapper that builds it.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.ParameterizedType;
import com.vk.api.response.common.ApiResponse;

class WrappedGetPresetResponseType extends ParameterizedType<ApiResponse<WrappedGetPresetResponse.GetPresetResponse>> {
    final WrappedGetPresetResponse$$JsonObjectMapper mapper;

    WrappedGetPresetResponseType(WrappedGetPresetResponse$$JsonObjectMapper wrappedGetPresetResponse$$JsonObjectMapper) {
        this.mapper = wrappedGetPresetResponse$$JsonObjectMapper;
    }
}
