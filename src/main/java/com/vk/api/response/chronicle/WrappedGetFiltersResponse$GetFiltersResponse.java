package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

@JsonObject
public class WrappedGetFiltersResponse$GetFiltersResponse {
    @JsonField(name = "filters")
    public WrappedGetFiltersResponse$FiltersList filters;

    @JsonField(name = "catalog_version")
    public int catalogVersion;

    @JsonField(name = "instagram_fallback")
    public boolean instagramFallback;

    @JsonField(name = "instagram_suffix")
    public String instagramSuffix;

    /**
     * Returns this unchanged. The mapper calls it after all fields are read, making it the place
     * for post-parse steps.
     */
    @OnJsonParseComplete
    public WrappedGetFiltersResponse$GetFiltersResponse finishParsing() {
        return this;
    }
}
