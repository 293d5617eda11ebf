/*
 * Response envelope for the filters catalog. It extends ApiResponse, carries a GetFiltersResponse
 * under "response" and returns it as the payload. The nested classes describe the body (filters
 * list, catalog version, instagram settings) and the list (a count plus ApiFilterWrapper items).
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.api.response.common.ApiResponse;

import java.util.ArrayList;

@JsonObject
public class WrappedGetFiltersResponse extends ApiResponse {
    @JsonField(name = "response")
    public GetFiltersResponse response;

    public GetFiltersResponse getResponse() {
        return response;
    }

    @Override
    public Object getPayload() {
        // Returns the parsed body, which is null if "response" was absent or was not an object.
        return getResponse();
    }

    @JsonObject
    public static class GetFiltersResponse {
        @JsonField(name = "filters")
        public FiltersList filters;

        @JsonField(name = "catalog_version")
        public int catalogVersion;

        @JsonField(name = "instagram_fallback")
        public boolean instagramFallback;

        @JsonField(name = "instagram_suffix")
        public String instagramSuffix;

        /**
         * Runs once parsing is complete; it changes nothing and returns this.
         */
        @OnJsonParseComplete
        public GetFiltersResponse finishParsing() {
            return this;
        }
    }

    @JsonObject
    public static class FiltersList {
        /**
         * Read separately from items and never checked against the list size.
         */
        @JsonField(name = "count")
        public int count;

        @JsonField(name = "items")
        public ArrayList<ApiFilterWrapper> items;
    }
}
