/*
 * Holds the inner protocol-key data that its mapper fills: two strings, plus an int expiration
 * that stays 0 when the JSON does not contain it.
 */
package com.vk.api.response.auth;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class WrappedGetProtocolKeyResponse$GetProtocolKeyResponse {
    @JsonField(name = "proto_key")
    String protoKey;

    /**
     * Has no getter; the mapper reads and writes this package-private field directly.
     */
    @JsonField(name = "proto_salt")
    String protoSalt;

    @JsonField(name = "proto_salt_expiration")
    int protoSaltExpiration;

    public String getProtoKey() {
        return this.protoKey;
    }

    public int getProtoSaltExpiration() {
        return this.protoSaltExpiration;
    }
}
