package com.vk.libraries.upload.local;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.model.ApiPlace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys are written in alphabetical order. Null object fields are left out, and int fields are
 * always written, even when 0.
 */
public final class LocalUpload$$JsonObjectMapper extends JsonMapper<LocalUpload> {
    private static final JsonMapper<ApiPlace> apiPlaceMapper = LoganSquare.mapperFor(ApiPlace.class);

    @Override
    public LocalUpload parse(i pp) throws IOException {
        // The constructor has already drawn a random guid. It is kept when the JSON has no "guid"
        // key.
        LocalUpload instance = new LocalUpload();
        if (pp.c() == null) {
            pp.a();
        }
        // Input other than START_OBJECT yields null instead of an upload.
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
    public void parseField(LocalUpload instance, String fieldName, i pp) throws IOException {
        if ("caption".equals(fieldName)) {
            instance.caption = pp.a((String) null);
        } else if ("filter_id".equals(fieldName)) {
            instance.filterId = pp.a((String) null);
        } else if ("guid".equals(fieldName)) {
            instance.guid = pp.m();
        } else if ("ig_login".equals(fieldName)) {
            instance.igLogin = pp.a((String) null);
        } else if ("location".equals(fieldName)) {
            instance.location = apiPlaceMapper.parse(pp);
        } else if ("mail_to".equals(fieldName)) {
            // A non-array "mail_to" value sets the list to null. VALUE_NULL entries inside the
            // array are kept as null elements.
            if (pp.c() == m.START_ARRAY) {
                ArrayList<Integer> list = new ArrayList();
                while (pp.a() != m.END_ARRAY) {
                    Integer item;
                    if (pp.c() == m.VALUE_NULL) {
                        item = null;
                    } else {
                        item = Integer.valueOf(pp.m());
                    }
                    list.add(item);
                }
                instance.mailTo = list;
            } else {
                instance.mailTo = null;
            }
        } else if ("mode".equals(fieldName)) {
            instance.mode = pp.m();
        } else if ("path".equals(fieldName)) {
            instance.path = pp.a((String) null);
        } else if ("room_id".equals(fieldName)) {
            instance.roomId = pp.m();
        } else if ("type".equals(fieldName)) {
            instance.type = pp.m();
        } else if ("vk".equals(fieldName)) {
            instance.vk = pp.m();
        }
    }

    @Override
    public void serialize(LocalUpload object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }
        if (object.caption != null) {
            jgen.a("caption", object.caption);
        }
        if (object.filterId != null) {
            jgen.a("filter_id", object.filterId);
        }
        // guid is always written, so a reread record keeps the same identifier and does not draw a
        // new random one.
        jgen.a("guid", object.guid);
        if (object.igLogin != null) {
            jgen.a("ig_login", object.igLogin);
        }
        if (object.location != null) {
            jgen.a("location");
            apiPlaceMapper.serialize(object.location, jgen, true);
        }
        List<Integer> mailToList = object.mailTo;
        if (mailToList != null) {
            jgen.a("mail_to");
            jgen.a();
            // Null elements are dropped, so a list holding nulls reads back shorter.
            for (Integer element : mailToList) {
                if (element != null) {
                    jgen.b(element.intValue());
                }
            }
            jgen.b();
        }
        jgen.a("mode", object.mode);
        if (object.path != null) {
            jgen.a("path", object.path);
        }
        jgen.a("room_id", object.roomId);
        jgen.a("type", object.type);
        jgen.a("vk", object.vk);
        if (writeStartAndEnd) {
            jgen.d();
        }
    }
}
