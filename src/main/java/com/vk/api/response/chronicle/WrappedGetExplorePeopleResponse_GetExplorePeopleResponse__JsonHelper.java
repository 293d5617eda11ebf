package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiExplorePeopleItem;
import com.vk.api.model.ApiExplorePeopleItem__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetExplorePeopleResponse_GetExplorePeopleResponse__JsonHelper {
  public static WrappedGetExplorePeopleResponse$GetExplorePeopleResponse parseFromJson(h jp) throws IOException {
    WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object = new WrappedGetExplorePeopleResponse$GetExplorePeopleResponse();
    if (jp.c() != l.START_OBJECT) {
      jp.b();
      return null;
    }
    while (jp.a() != l.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      processSingleField(object, fieldName, jp);
      jp.b();
    }
    // Runs only after every field is read, so precompile sees the complete items list.
    object.postprocess();
    return object;
  }

  public static WrappedGetExplorePeopleResponse$GetExplorePeopleResponse parseFromJson(String json) throws IOException {
    h jp = a_2.a.a(json);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object, String fieldName, h jp) throws IOException {
    // Returns false for unknown keys. This type has no base class helper to fall back on.
    boolean typeRecognized = false;
    if ("next_from".equals(fieldName)) {
      // A JSON null leaves next_from null.
      object.next_from = jp.c() != l.VALUE_NULL ? jp.f() : null;
      typeRecognized = true;
    } else if ("items".equals(fieldName)) {
      ArrayList<ApiExplorePeopleItem> collection1;
      if (jp.c() == l.START_ARRAY) {
        collection1 = new ArrayList<ApiExplorePeopleItem>();
        while (jp.a() != l.END_ARRAY) {
          ApiExplorePeopleItem _item;
          _item = ApiExplorePeopleItem__JsonHelper.parseFromJson(jp);
          // Items that the item helper returns as null are dropped, so the list can be shorter
          // than the JSON array.
          if(_item!=null)
            collection1.add(_item);
        }
      } else {
        // Any non-array value, including null, leaves items null rather than an empty list.
        collection1 = null;
      }
      object.items = collection1;
      typeRecognized = true;
    }
    return typeRecognized;
  }

  public static String serializeToJson(WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    d_2 jg = a_2.a.a(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  /**
   * Pass writeStartAndEnd false only when the caller has already opened the enclosing object.
   */
  public static void serializeToJson(d_2 jg, WrappedGetExplorePeopleResponse$GetExplorePeopleResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.c();
    }
    if (object.next_from != null) {
      jg.a("next_from", object.next_from);
    }
    // A null list omits the "items" key entirely, while an empty list still writes the key.
    if (object.items != null) {
      jg.a("items");
      jg.a();
      for(ApiExplorePeopleItem _item : object.items) {
        if (_item != null) {
          ApiExplorePeopleItem__JsonHelper.serializeToJson(jg, _item, true);
        }
      }
      jg.b();
    }
    if (writeStartAndEnd) {
      jg.d();
    }
  }
}
