package com.vk.libraries.upload.local;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class LocalUploadStorage$$JsonObjectMapper extends JsonMapper<LocalUploadStorage> {
    private static final JsonMapper<LocalUpload> localUploadMapper = LoganSquare.mapperFor(LocalUpload.class);

    @Override
    public LocalUploadStorage parse(i pp) throws IOException {
        LocalUploadStorage instance = new LocalUploadStorage();
        if (pp.c() == null) {
            pp.a();
        }
        if (pp.c() != m.START_OBJECT) {
            pp.b();
            return null;
        }
        while (pp.a() != m.END_OBJECT) {
            String fieldName = pp.d();
            pp.a();
            parseField(instance, fieldName, pp);
            pp.b();
        }
        return instance;
    }

    @Override
    public void parseField(LocalUploadStorage instance, String fieldName, i pp) throws IOException {
        // Only "upload_queue" is read. Other keys are ignored.
        if ("upload_queue".equals(fieldName)) {
            if (pp.c() == m.START_ARRAY) {
                ArrayList<LocalUpload> list = new ArrayList();
                while (pp.a() != m.END_ARRAY) {
                    // The upload mapper returns null for a non-object entry, so the list may hold
                    // nulls.
                    LocalUpload item = localUploadMapper.parse(pp);
                    list.add(item);
                }
                instance.uploadQueue = list;
                return;
            }
            // A present but non-array value sets the queue to null, unlike a missing key, which
            // keeps the empty list.
            instance.uploadQueue = null;
        }
    }

    @Override
    public void serialize(LocalUploadStorage object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        List<LocalUpload> uploadQueueList = object.uploadQueue;
        // A null queue writes no key, and reading that back gives an empty list.
        if (uploadQueueList != null) {
            jgen.a("upload_queue");
            jgen.a();
            for (LocalUpload element : uploadQueueList) {
                // Null entries are skipped, so they vanish on the next save.
                if (element != null) {
                    localUploadMapper.serialize(element, jgen, true);
                }
            }
            jgen.b();
        }
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
