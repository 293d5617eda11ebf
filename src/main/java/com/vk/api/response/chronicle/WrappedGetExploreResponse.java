/*
 * Top-level explore result: an ApiResponse whose "response" member is mapped into the
 * package-private exploreResponse field. getExploreResponse and the getResult override both return
 * that field, which is null when no object came under "response".
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.response.common.ApiResponse;

@JsonObject
public class WrappedGetExploreResponse extends ApiResponse{

    @JsonField(name = "response")
    WrappedGetExploreResponse$GetExploreResponse exploreResponse;

    public WrappedGetExploreResponse$GetExploreResponse getExploreResponse() {
        return exploreResponse;
    }

    @Override
    public Object getResult() {
        return getExploreResponse();
    }
}
