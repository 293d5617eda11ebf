package com.vk.snapster.endpoint.foursquare;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedFoursquareVenuesResponse__JsonHelper {
  /**
   * Returns null when the parser is not at START_OBJECT. Otherwise it reads field-name/value pairs
   * until END_OBJECT. Keys other than "response" are skipped, so unknown fields are tolerated.
   */
  public static WrappedFoursquareVenuesResponse parseFromJson(h jp) throws IOException {
    WrappedFoursquareVenuesResponse object = new WrappedFoursquareVenuesResponse();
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

    return object;
  }

  /**
   * Advances once before delegating, because the overload above checks the current token for
   * START_OBJECT.
   */
  public static WrappedFoursquareVenuesResponse parseFromJson(String jsonString) throws IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static String serializeToJson(WrappedFoursquareVenuesResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    d_2 jpg = a_2.a.a(sw);
    serializeToJson(jpg, object, true);
    jpg.close();
    return sw.toString();
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so a caller can embed them in its
   * own object. A null response is omitted.
   */
  public static void serializeToJson(d_2 jpg, WrappedFoursquareVenuesResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jpg.c();
    }

    if (object.response != null) {
      jpg.a("response");
      WrappedFoursquareVenuesResponse_FoursquareVenuesResponse__JsonHelper.serializeToJson(jpg, object.response, true);
    }

    if (writeStartAndEnd) {
      jpg.d();
    }
  }

  /**
   * Returns false for any unrecognized field name.
   */
  public static boolean processSingleField(WrappedFoursquareVenuesResponse object, String fieldName, h jp) throws IOException {
    boolean processed = false;
    if ("response".equals(fieldName)) {
      object.response = WrappedFoursquareVenuesResponse_FoursquareVenuesResponse__JsonHelper.parseFromJson(jp);
      processed = true;
    }
    return processed;
  }
}
