package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.vk.api.model.ApiFilterWrapper;

@JsonObject
public class WrappedGetPresetResponse$GetPresetResponse {

    @JsonField(name = "data")
    public ApiFilterWrapper data;

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "owner_id")
    public String ownerId;

    // Builds the full preset id as "<owner_id>_<id>"
    @OnJsonParseComplete
    WrappedGetPresetResponse$GetPresetResponse finishParse() {
        // For example, owner_id "-5" and id "17" give "-5_17". This replaces any id already held
        // by data.
        data.id = ownerId + "_" + id;
        return this;
    }

}
