/*
 * Reply with no payload of its own: it keeps only the inherited error fields, and getPayload
 * returns null.
 */
package com.vk.api.response.common;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class StubApiResponse extends ApiResponse<Object> {

    @Override
    public Object getPayload() {
        return null;
    }

}
