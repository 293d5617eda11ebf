/*
 * Handles the fields every API reply shares: "error" as one ApiError and "execute_errors" as a
 * list of them. ApiResponse is abstract, so parse builds nothing and returns null. Subclass
 * mappers create the object themselves, pass fields here through parseField, and serialize with
 * writeStartAndEnd false. Members other than these two are ignored.
 */
package com.vk.api.response.common;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;
import com.vk.api.model.ApiError;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ApiResponse$$JsonObjectMapper<T> extends JsonMapper<ApiResponse<T>> {
    private static final JsonMapper<ApiError> COM_VK_API_MODEL_APIERROR__JSONOBJECTMAPPER = LoganSquare.mapperFor(ApiError.class);
    private final JsonMapper<T> typeArgumentMapper;

    public ApiResponse$$JsonObjectMapper(ParameterizedType typeRef, ParameterizedType _classTypeRef, SimpleArrayMap<ParameterizedType, JsonMapper> mapperCache) {
        // Registering this mapper in the cache before resolving the type-argument mapper lets a
        // lookup of the same type reference during that resolution get this instance instead of
        // building another.
        mapperCache.put(typeRef, this);
        this.typeArgumentMapper = LoganSquare.mapperFor(_classTypeRef, mapperCache);
    }

    @Override
    public ApiResponse<T> parse(JsonParser jsonParser) {
        return null;
    }

    @Override
    public void parseField(ApiResponse<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("error".equals(fieldName)) {
            instance.error = COM_VK_API_MODEL_APIERROR__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("execute_errors".equals(fieldName)) {
            // Only a JSON array fills the list; any other value, such as null, sets executeErrors
            // to null. Each element goes through the ApiError mapper, which returns null for a
            // non-object element, so the list can hold nulls.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<ApiError> collection = new ArrayList<>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(COM_VK_API_MODEL_APIERROR__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.executeErrors = collection;
                return;
            }
            instance.executeErrors = null;
        }
    }

    @Override
    public void serialize(ApiResponse<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.error != null) {
            jsonGenerator.writeFieldName("error");
            COM_VK_API_MODEL_APIERROR__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
        }
        List<ApiError> lklist_executeErrors = object.executeErrors;
        if (lklist_executeErrors != null) {
            jsonGenerator.writeFieldName("execute_errors");
            jsonGenerator.writeStartArray();
            // Null entries are dropped on output, so a list of [e, null] is written as a
            // one-element array.
            for (ApiError lkp_executeErrors : lklist_executeErrors) {
                if (lkp_executeErrors != null) {
                    COM_VK_API_MODEL_APIERROR__JSONOBJECTMAPPER.serialize(lkp_executeErrors, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
