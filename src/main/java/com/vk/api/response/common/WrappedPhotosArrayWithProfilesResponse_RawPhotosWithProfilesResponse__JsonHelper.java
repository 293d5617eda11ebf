package com.vk.api.response.common;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiPhoto;
import com.vk.api.model.ApiPhoto__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Reads and writes the raw photos page: photos arrive as a plain JSON array, next to profiles and
 * a next_from value.
 */
public final class WrappedPhotosArrayWithProfilesResponse_RawPhotosWithProfilesResponse__JsonHelper {

    public static WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse parseFromJson(h jsonParser) throws IOException {
        WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance = new WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse();
        // Input that does not start with an object yields null, not an empty instance.
        if (jsonParser.c() != l.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != l.END_OBJECT) {
            String fieldName = jsonParser.d();
            jsonParser.a();
            // The boolean result is ignored, so unknown keys are passed over. A repeated key
            // overwrites the earlier value.
            processSingleField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        // The instance is returned through postprocess, not as built.
        return instance.postprocess();
    }

    public static WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse parseFromJson(String jsonString) throws IOException {
        h jsonParser = a_2.a.a(jsonString);
        jsonParser.a();
        return parseFromJson(jsonParser);
    }

    public static boolean processSingleField(WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance, String fieldName, h jsonParser) throws IOException {
        // A JSON null stores null rather than text.
        if ("next_from".equals(fieldName)) {
            instance.next_from = jsonParser.c() != l.VALUE_NULL ? jsonParser.f() : null;
            return true;
        } else if ("profiles".equals(fieldName)) {
            ArrayList<ApiUser> collection = null;
            // Any value other than an array, including null, leaves profiles null. Null entries
            // inside the array are dropped.
            if (jsonParser.c() == l.START_ARRAY) {
                collection = new ArrayList<ApiUser>();
                while (jsonParser.a() != l.END_ARRAY) {
                    ApiUser _item = ApiUser__JsonHelper.parseFromJson(jsonParser);
                    if (_item != null) {
                        collection.add(_item);
                    }
                }
            }
            instance.profiles = collection;
            return true;
        } else {
            // "photos" and "items" fill the same field, so whichever key comes last wins.
            if (!"photos".equals(fieldName) && !"items".equals(fieldName)) {
                return false;
            }
            ArrayList<ApiPhoto> collection = null;
            if (jsonParser.c() == l.START_ARRAY) {
                collection = new ArrayList<ApiPhoto>();
                while (jsonParser.a() != l.END_ARRAY) {
                    ApiPhoto _item = ApiPhoto__JsonHelper.parseFromJson(jsonParser);
                    if (_item != null) {
                        collection.add(_item);
                    }
                }
            }
            instance.photos = collection;
            return true;
        }
    }

    public static String serializeToJson(WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jsonGen = a_2.a.a(stringWriter);
        serializeToJson(jsonGen, instance, true);
        jsonGen.close();
        return stringWriter.toString();
    }

    public static void serializeToJson(d_2 jsonGen, WrappedPhotosArrayWithProfilesResponse$RawPhotosWithProfilesResponse instance, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGen.c();
        }
        // Null fields are left out entirely, so null and absent read back the same. An empty list
        // is written as [].
        if (instance.next_from != null) {
            jsonGen.a("next_from", instance.next_from);
        }
        if (instance.profiles != null) {
            jsonGen.a("profiles");
            jsonGen.a();
            for (ApiUser _item : instance.profiles) {
                if (_item != null) {
                    ApiUser__JsonHelper.serializeToJson(jsonGen, _item, true);
                }
            }
            jsonGen.b();
        }
        if (instance.photos != null) {
            // Always written under "photos", never "items", so parsing this output fills the same
            // field.
            jsonGen.a("photos");
            jsonGen.a();
            for (ApiPhoto _item : instance.photos) {
                if (_item != null) {
                    ApiPhoto__JsonHelper.serializeToJson(jsonGen, _item, true);
                }
            }
            jsonGen.b();
        }
        if (writeStartAndEnd) {
            jsonGen.d();
        }
    }

}
