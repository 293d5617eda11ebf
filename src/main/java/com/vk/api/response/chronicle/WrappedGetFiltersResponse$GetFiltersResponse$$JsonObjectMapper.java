/*
 * Maps the body of the filters response: the catalog version, the nested filters list (handed to
 * the FiltersList mapper) and the two instagram settings. parse calls finishParsing after the
 * field loop. serialize always writes catalog_version and instagram_fallback, and writes filters
 * and instagram_suffix only when non-null.
 */
package com.vk.api.response.chronicle;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WrappedGetFiltersResponse$GetFiltersResponse$$JsonObjectMapper extends JsonMapper<WrappedGetFiltersResponse.GetFiltersResponse> {
    /**
     * Looked up once and shared by every parse and serialize call for the nested "filters" object.
     */
    private static final JsonMapper<WrappedGetFiltersResponse.FiltersList> filtersListMapper = LoganSquare.mapperFor(WrappedGetFiltersResponse.FiltersList.class);

    @Override
    public WrappedGetFiltersResponse.GetFiltersResponse parse(JsonParser jsonParser) throws IOException {
        WrappedGetFiltersResponse.GetFiltersResponse instance = new WrappedGetFiltersResponse.GetFiltersResponse();
        // A fresh parser has no current token, so it advances once before the object check.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A value other than an object is skipped whole and yields null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips any unread object or array value, such as one under a key parseField ignores.
            jsonParser.skipChildren();
        }
        // finishParsing returns the same instance unchanged, so ignoring its result here loses
        // nothing.
        instance.finishParsing();
        return instance;
    }

    @Override
    public void parseField(WrappedGetFiltersResponse.GetFiltersResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("catalog_version".equals(fieldName)) {
            instance.catalogVersion = jsonParser.getValueAsInt();
        } else if ("filters".equals(fieldName)) {
            // A "filters" value that is not an object, such as JSON null, leaves filters null.
            instance.filters = filtersListMapper.parse(jsonParser);
        } else if ("instagram_fallback".equals(fieldName)) {
            instance.instagramFallback = jsonParser.getValueAsBoolean();
        } else if ("instagram_suffix".equals(fieldName)) {
            // A JSON null, or a value that has no text form, yields null.
            instance.instagramSuffix = (jsonParser.getValueAsString((String) null));
        }
    }

    @Override
    public void serialize(WrappedGetFiltersResponse.GetFiltersResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("catalog_version", object.catalogVersion);
        if (object.filters != null) {
            jsonGenerator.writeFieldName("filters");
            filtersListMapper.serialize(object.filters, jsonGenerator, true);
        }
        jsonGenerator.writeBooleanField("instagram_fallback", object.instagramFallback);
        if (object.instagramSuffix != null) {
            jsonGenerator.writeStringField("instagram_suffix", object.instagramSuffix);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
