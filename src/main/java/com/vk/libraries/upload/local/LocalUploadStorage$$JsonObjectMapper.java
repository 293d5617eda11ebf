/*
 * Reads and writes a LocalUploadStorage as a JSON object whose one recognized key, upload_queue,
 * holds an array of LocalUpload objects. parse walks the object key by key and passes each value
 * to parseField, which builds the list by calling the LocalUpload mapper once per array element.
 * serialize writes the list back through the same mapper.
 */
package com.vk.libraries.upload.local;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocalUploadStorage$$JsonObjectMapper extends JsonMapper<LocalUploadStorage> {
    private static final JsonMapper<LocalUpload> localUploadMapper = LoganSquare.mapperFor(LocalUpload.class);

    @Override
    public LocalUploadStorage parse(JsonParser pp) throws IOException {
        // A new storage starts with an empty list, so if upload_queue is absent the result keeps
        // that empty list rather than null.
        LocalUploadStorage instance = new LocalUploadStorage();
        if (pp.getCurrentToken() == null) {
            pp.nextToken();
        }
        if (pp.getCurrentToken() != JsonToken.START_OBJECT) {
            pp.skipChildren();
            return null;
        }
        while (pp.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = pp.getCurrentName();
            pp.nextToken();
            parseField(instance, fieldName, pp);
            pp.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(LocalUploadStorage instance, String fieldName, JsonParser pp) throws IOException {
        if ("upload_queue".equals(fieldName)) {
            // A non-array value such as null sets uploadQueue to null, replacing the default empty
            // list.
            if (pp.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LocalUpload> list = new ArrayList();
                while (pp.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is parsed in place; a non-object element comes back as null and
                    // is stored as a null entry.
                    LocalUpload item = localUploadMapper.parse(pp);
                    list.add(item);
                }
                instance.uploadQueue = list;
                return;
            }
            instance.uploadQueue = null;
        }
    }

    @Override
    public void serialize(LocalUploadStorage object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.writeStartObject();
        }
        List<LocalUpload> uploadQueueList = object.uploadQueue;
        // A null queue leaves the upload_queue key out of the output entirely.
        if (uploadQueueList != null) {
            jgen.writeFieldName("upload_queue");
            jgen.writeStartArray();
            for (LocalUpload element : uploadQueueList) {
                // Null entries are not written, so a queue with null slots is written back
                // shorter.
                if (element != null) {
                    localUploadMapper.serialize(element, jgen, true);
                }
            }
            jgen.writeEndArray();
        }
        if (writeStartAndEnd) {
            jgen.writeEndObject();
        }
    }
}
