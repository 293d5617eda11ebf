/*
 * Converts LocalUpload objects to and from JSON using Jackson streaming, for use through
 * LoganSquare. parse advances to the opening brace. For each key it moves to the value and hands
 * it to parseField, which matches the key against the known names and stores the converted value.
 * The nested location object is passed to the ApiPlace mapper. serialize writes the fields back
 * under the same names; it leaves out null strings, a null location and a null mail_to list, but
 * always writes the int fields.
 */
package com.vk.libraries.upload.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.model.ApiPlace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocalUpload$$JsonObjectMapper extends JsonMapper<LocalUpload> {
    /**
     * Mapper for the nested location object, looked up once and shared by every parse and
     * serialize call.
     */
    private static final JsonMapper<ApiPlace> apiPlaceMapper = LoganSquare.mapperFor(ApiPlace.class);

    @Override
    public LocalUpload parse(JsonParser pp) throws IOException {
        // The instance is created before the token check, so the random guid set by its
        // constructor stays unless the JSON carries a guid key.
        LocalUpload instance = new LocalUpload();
        // A fresh parser has no current token yet, so stepping once puts it on the first token of
        // the input.
        if (pp.getCurrentToken() == null) {
            pp.nextToken();
        }
        // Any value other than an object, such as a bare array or a scalar, is skipped whole and
        // yields null instead of an instance.
        if (pp.getCurrentToken() != JsonToken.START_OBJECT) {
            pp.skipChildren();
            return null;
        }
        while (pp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = pp.getCurrentName();
            // Moves from the key to its value so that parseField sees the value token.
            pp.nextToken();
            parseField(instance, fieldName, pp);
            // Skips the rest of any object or array value that parseField did not consume, such as
            // one under an unknown key; after a scalar or a fully read nested object it does
            // nothing.
            pp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LocalUpload instance, String fieldName, JsonParser pp) throws IOException {
        if ("caption".equals(fieldName)) {
            // A JSON null or a non-scalar value gives null here through the null default.
            instance.caption = pp.getValueAsString((String) null);
        } else if ("filter_id".equals(fieldName)) {
            instance.filterId = pp.getValueAsString((String) null);
        } else if ("guid".equals(fieldName)) {
            // A non-numeric value gives 0 from getValueAsInt, and that 0 replaces the random guid.
            instance.guid = pp.getValueAsInt();
        } else if ("ig_login".equals(fieldName)) {
            instance.igLogin = pp.getValueAsString((String) null);
        } else if ("location".equals(fieldName)) {
            instance.location = apiPlaceMapper.parse(pp);
        } else if ("mail_to".equals(fieldName)) {
            // Only a real array builds a list, and any other value, including null, clears mailTo;
            // for [3, null, 5] the list holds 3, null and 5.
            if (pp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList();
                while (pp.nextToken() != JsonToken.END_ARRAY) {
                    Integer item;
                    if (pp.getCurrentToken() == JsonToken.VALUE_NULL) {
                        item = null;
                    } else {
                        item = Integer.valueOf(pp.getValueAsInt());
                    }
                    list.add(item);
                }
                instance.mailTo = list;
            } else {
                instance.mailTo = null;
            }
        } else if ("mode".equals(fieldName)) {
            instance.mode = pp.getValueAsInt();
        } else if ("path".equals(fieldName)) {
            instance.path = pp.getValueAsString((String) null);
        } else if ("room_id".equals(fieldName)) {
            instance.roomId = pp.getValueAsInt();
        } else if ("type".equals(fieldName)) {
            instance.type = pp.getValueAsInt();
        } else if ("vk".equals(fieldName)) {
            instance.vk = pp.getValueAsInt();
        }
    }

    @Override
    public void serialize(LocalUpload object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        if (object.caption != null) {
            jgen.writeStringField("caption", object.caption);
        }
        if (object.filterId != null) {
            jgen.writeStringField("filter_id", object.filterId);
        }
        // The int fields are written unconditionally, so zero values appear in the output.
        jgen.writeNumberField("guid", object.guid);
        if (object.igLogin != null) {
            jgen.writeStringField("ig_login", object.igLogin);
        }
        if (object.location != null) {
            jgen.writeFieldName("location");
            apiPlaceMapper.serialize(object.location, jgen, true);
        }
        List<Integer> mailToList = object.mailTo;
        if (mailToList != null) {
            jgen.writeFieldName("mail_to");
            jgen.writeStartArray();
            for (Integer element : mailToList) {
                // Null entries are left out, so the list 3, null, 5 is written as [3,5] and reads
                // back shorter.
                if (element != null) {
                    jgen.writeNumber(element.intValue());
                }
            }
            jgen.writeEndArray();
        }
        jgen.writeNumberField("mode", object.mode);
        if (object.path != null) {
            jgen.writeStringField("path", object.path);
        }
        jgen.writeNumberField("room_id", object.roomId);
        jgen.writeNumberField("type", object.type);
        jgen.writeNumberField("vk", object.vk);
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
