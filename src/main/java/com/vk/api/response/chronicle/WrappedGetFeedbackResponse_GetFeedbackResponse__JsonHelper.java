package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiNotification;
import com.vk.api.model.ApiNotification__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetFeedbackResponse_GetFeedbackResponse__JsonHelper {
  public static WrappedGetFeedbackResponse$GetFeedbackResponse parseFromJson(h jp) throws IOException {
    WrappedGetFeedbackResponse$GetFeedbackResponse object = new WrappedGetFeedbackResponse$GetFeedbackResponse();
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
    // Filters out unsupported notification types after parsing. Notifications can end up shorter
    // than both the JSON items array and count.
    object.postprocess();
    return object;
  }

  public static WrappedGetFeedbackResponse$GetFeedbackResponse parseFromJson(String json) throws IOException {
    h jp = a_2.a.a(json);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedGetFeedbackResponse$GetFeedbackResponse object, String fieldName,
      h jp) throws IOException {
    boolean typeRecognized = false;
    if ("next_from".equals(fieldName)) {
      object.next_from = jp.c() != l.VALUE_NULL ? jp.f() : null;
      typeRecognized = true;
    } else if ("count".equals(fieldName)) {
      // count keeps its default of 0 when the key is absent.
      object.count = jp.k();
      typeRecognized = true;
    } else if ("profiles".equals(fieldName)) {
      ArrayList<ApiUser> collection1;
      if (jp.c() == l.START_ARRAY) {
        collection1 = new ArrayList<ApiUser>();
        while (jp.a() != l.END_ARRAY) {
          ApiUser _item;
          _item = ApiUser__JsonHelper.parseFromJson(jp);
          if(_item!=null)
            collection1.add(_item);
        }
      } else {
        // A non-array profiles value leaves the list null rather than empty.
        collection1 = null;
      }
      object.profiles = collection1;
      typeRecognized = true;
    } else if ("items".equals(fieldName)) {
      ArrayList<ApiNotification> collection2;
      if (jp.c() == l.START_ARRAY) {
        collection2 = new ArrayList<ApiNotification>();
        while (jp.a() != l.END_ARRAY) {
          ApiNotification _item;
          _item = ApiNotification__JsonHelper.parseFromJson(jp);
          // Null results are dropped here, before the type filter in postprocess runs.
          if(_item!=null)
            collection2.add(_item);
        }
      } else {
        collection2 = null;
      }
      object.notifications = collection2;
      typeRecognized = true;
    }
    return typeRecognized;
  }

  public static String serializeToJson(WrappedGetFeedbackResponse$GetFeedbackResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    d_2 jg = a_2.a.a(sw);
    serializeToJson(jg, object, true);
    jg.close();
    return sw.toString();
  }

  public static void serializeToJson(d_2 jg, WrappedGetFeedbackResponse$GetFeedbackResponse object,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.c();
    }
    if (object.next_from != null) {
      jg.a("next_from", object.next_from);
    }
    // count is written unconditionally, so an absent count serializes as 0.
    jg.a("count", object.count);
    if (object.profiles != null) {
      jg.a("profiles");
      jg.a();
      for(ApiUser _item : object.profiles) {
        if (_item != null) {
          ApiUser__JsonHelper.serializeToJson(jg, _item, true);
        }
      }
      jg.b();
    }
    // Only the filtered list is written, so notifications dropped by postprocess do not appear in
    // the output.
    if (object.notifications!= null) {
      jg.a("items");
      jg.a();
      for(ApiNotification _item : object.notifications) {
        if (_item != null) {
          ApiNotification__JsonHelper.serializeToJson(jg, _item, true);
        }
      }
      jg.b();
    }
    if (writeStartAndEnd) {
      jg.d();
    }
  }
}
