/*
 * Reads and writes the profile payload of a response. processSingleField stores friend_status, the
 * "profiles" user list, the single "profile" user (kept in api_user) and photos. Nested users and
 * photos are handled by their own JSON helpers. The finished object passes through postprocess
 * before parseFromJson returns it. serializeToJson writes the same keys back and leaves out null
 * members.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.collection.ApiPhotos__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetProfileResponse_GetProfileResponse__JsonHelper
{
    public static WrappedGetProfileResponse$GetProfileResponse parseFromJson(JsonParser jp)
        throws IOException
    {
        WrappedGetProfileResponse$GetProfileResponse instance = new WrappedGetProfileResponse$GetProfileResponse();
        // Non-object input, JSON null included, gives null, and postprocess is never called.
        if (jp.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jp.skipChildren();
            return null;
        }
        // The update clause runs skipChildren after each key, discarding unread container values
        // so the next key is found.
        for (; jp.nextToken() != JsonToken.END_OBJECT; jp.skipChildren())
        {
            String fieldName = jp.getCurrentName();
            jp.nextToken();
            processSingleField(instance, fieldName, jp);
        }

        // postprocess waits until all keys are read, so copying friend_status and the photo count
        // onto the user works whichever order "profile", "friend_status" and "photos" arrive in.
        return instance.postprocess();
    }

    public static WrappedGetProfileResponse$GetProfileResponse parseFromJson(String jsonString)
        throws IOException
    {
        JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
        jp.nextToken();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedGetProfileResponse$GetProfileResponse instance, String fieldName, JsonParser jp)
        throws IOException
    {
        if ("friend_status".equals(fieldName))
        {
            // A JSON null or non-numeric text reads as 0, the same value a missing key leaves.
            instance.friend_status = jp.getValueAsInt();
            return true;
        }
        if ("profiles".equals(fieldName))
        {
            ArrayList<ApiUser> users = null;
            // Anything but an array, such as null, leaves profiles null rather than empty.
            if (jp.getCurrentToken() == JsonToken.START_ARRAY)
            {
                users = new ArrayList<>();
                // Each nextToken moves onto the next element, and the user helper reads an object
                // through its END_OBJECT. A non-object element gives null, so [{...}, null, {...}]
                // yields two users.
                while (jp.nextToken() != JsonToken.END_ARRAY)
                {
                    ApiUser user = ApiUser__JsonHelper.parseFromJson(jp);
                    if (user != null)
                    {
                        users.add(user);
                    }
                }
            }
            instance.profiles = users;
            return true;
        }
        if ("profile".equals(fieldName))
        {
            // The JSON key "profile" fills api_user, and serialization writes it back under the
            // same key.
            instance.api_user = ApiUser__JsonHelper.parseFromJson(jp);
            return true;
        }
        if ("photos".equals(fieldName))
        {
            instance.photos = ApiPhotos__JsonHelper.parseFromJson(jp);
            return true;
        } else
        {
            return false;
        }
    }

    public static String serializeToJson(WrappedGetProfileResponse$GetProfileResponse instance)
        throws IOException
    {
        StringWriter sw = new StringWriter();
        JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(JsonGenerator jgen, WrappedGetProfileResponse$GetProfileResponse instance, boolean writeStartAndEnd)
        throws IOException
    {
        if (writeStartAndEnd)
        {
            jgen.writeStartObject();
        }
        // friend_status is written even when 0, unlike the nullable members below.
        jgen.writeNumberField("friend_status", instance.friend_status);
        if (instance.profiles != null)
        {
            jgen.writeFieldName("profiles");
            jgen.writeStartArray();
            for (ApiUser user : instance.profiles)
            {
                // Null entries are dropped, so the written array can be shorter than the list.
                if (user != null)
                {
                    ApiUser__JsonHelper.serializeToJson(jgen, user, true);
                }
            }

            jgen.writeEndArray();
        }
        if (instance.api_user != null)
        {
            jgen.writeFieldName("profile");
            ApiUser__JsonHelper.serializeToJson(jgen, instance.api_user, true);
        }
        if (instance.photos != null)
        {
            jgen.writeFieldName("photos");
            ApiPhotos__JsonHelper.serializeToJson(jgen, instance.photos, true);
        }
        if (writeStartAndEnd)
        {
            jgen.writeEndObject();
        }
    }
}
