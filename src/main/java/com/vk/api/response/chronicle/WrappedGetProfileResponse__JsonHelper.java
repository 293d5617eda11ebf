/*
 * Handles the outer object of a profile response. The "response" key is parsed by the profile
 * payload helper, which already applies postprocess; every other key goes to the shared
 * ApiResponse helper. Writing reverses this by nesting the payload under "response" and then
 * adding the shared fields to the same object.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedGetProfileResponse__JsonHelper
{
    public static WrappedGetProfileResponse parseFromJson(JsonParser jp)
        throws IOException
    {
        WrappedGetProfileResponse instance = new WrappedGetProfileResponse();
        // Returns null for anything but an object, after skipChildren has stepped over an array or
        // object value.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jp.skipChildren();
            return null;
        }
        // skipChildren in the update clause discards any container the field handler did not read,
        // keeping the loop aligned on keys.
        for (; jp.nextToken() != JsonToken.END_OBJECT; jp.skipChildren())
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
        }

        // No postprocess is applied here, because the nested payload was postprocessed when
        // "response" was parsed.
        return instance;
    }

    public static WrappedGetProfileResponse parseFromJson(String jsonString)
        throws IOException
    {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        // Moves from no token onto the first one, which the stream overload requires to be
        // START_OBJECT.
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedGetProfileResponse instance, String fieldName, JsonParser jp)
        throws IOException
    {
        if ("response".equals(fieldName))
        {
            instance.response = WrappedGetProfileResponse_GetProfileResponse__JsonHelper.parseFromJson(jp);
            return true;
        } else
        {
            // Keys this class does not own are handed to the shared helper, and its result is
            // returned.
            return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
        }
    }

    public static String serializeToJson(WrappedGetProfileResponse instance)
        throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, instance, true);
        // Closing the generator flushes its buffered output into the StringWriter before it is
        // read.
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedGetProfileResponse instance, boolean writeStartAndEnd)
        throws IOException
    {
        if (writeStartAndEnd)
        {
            jgen.writeStartObject();
        }
        if (instance.response != null)
        {
            jgen.writeFieldName("response");
            WrappedGetProfileResponse_GetProfileResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }
        // false keeps the shared fields inside this object rather than opening a second one.
        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if (writeStartAndEnd)
        {
            jgen.writeEndObject();
        }
    }
}
