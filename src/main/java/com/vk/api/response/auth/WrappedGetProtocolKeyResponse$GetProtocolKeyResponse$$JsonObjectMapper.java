/*
 * Reads and writes the inner protocol-key object, whose fields are proto_key, proto_salt and
 * proto_salt_expiration. parse feeds each field to parseField, which ignores any name it does not
 * know, and serialize writes the three fields back.
 */
package com.vk.api.response.auth;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WrappedGetProtocolKeyResponse$GetProtocolKeyResponse$$JsonObjectMapper extends JsonMapper<WrappedGetProtocolKeyResponse$GetProtocolKeyResponse> {
    @Override
    public WrappedGetProtocolKeyResponse$GetProtocolKeyResponse parse(JsonParser parser) throws IOException {
        WrappedGetProtocolKeyResponse$GetProtocolKeyResponse response = new WrappedGetProtocolKeyResponse$GetProtocolKeyResponse();
        if (parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        // A value that is not an object, such as JSON null, gives a null result rather than an
        // empty instance.
        if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            parseField(response, fieldName, parser);
            // Unknown fields that hold objects or arrays are skipped here, because parseField
            // leaves them unread.
            parser.skipChildren();
        }
        return response;
    }

    @Override
    public void parseField(WrappedGetProtocolKeyResponse$GetProtocolKeyResponse response, String fieldName, JsonParser parser) throws IOException {
        if ("proto_key".equals(fieldName)) {
            // A JSON null, object or array value yields null, which is the default passed in.
            response.protoKey = parser.getValueAsString((String) null);
        } else if ("proto_salt".equals(fieldName)) {
            response.protoSalt = parser.getValueAsString((String) null);
        } else if ("proto_salt_expiration".equals(fieldName)) {
            // A value that cannot be read as an int gives 0, the same as an absent field; a
            // numeric string such as "12" gives 12.
            response.protoSaltExpiration = parser.getValueAsInt();
        }
    }

    @Override
    public void serialize(WrappedGetProtocolKeyResponse$GetProtocolKeyResponse response, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            generator.writeStartObject();
        }
        // The two strings are written only when set, but the expiration is always written, so an
        // expiration missing from the input comes back out as 0.
        if (response.getProtoKey() != null) {
            generator.writeStringField("proto_key", response.getProtoKey());
        }
        if (response.protoSalt != null) {
            generator.writeStringField("proto_salt", response.protoSalt);
        }
        generator.writeNumberField("proto_salt_expiration", response.getProtoSaltExpiration());
        if (writeStartAndEnd) {
            generator.writeEndObject();
        }
    }
}
