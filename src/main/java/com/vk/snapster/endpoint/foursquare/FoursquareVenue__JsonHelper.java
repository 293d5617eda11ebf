package com.vk.snapster.endpoint.foursquare;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class FoursquareVenue__JsonHelper {
  /**
   * Returns null when the current token is not START_OBJECT. Fields missing from the JSON stay
   * null, and unknown fields are ignored.
   */
  public static FoursquareVenue parseFromJson(h jp) throws IOException {
    FoursquareVenue object = new FoursquareVenue();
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

  public static FoursquareVenue parseFromJson(String jsonString) throws IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(FoursquareVenue object, String fieldName, h jp) throws IOException {
    boolean parsed = true;
    if ("name".equals(fieldName)) {
      object.name = jp.c() == l.VALUE_NULL ? null : jp.f();
    }
    else if ("location".equals(fieldName)) {
      // A location value that is not an object becomes null.
      object.location = FoursquareLocation__JsonHelper.parseFromJson(jp);
    }
    else if ("id".equals(fieldName)) {
      object.id = jp.c() == l.VALUE_NULL ? null : jp.f();
    }
    else {
      parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(FoursquareVenue object) throws IOException {
    StringWriter sw = new StringWriter();
    final d_2 jgen = a_2.a.a(sw);
    serializeToJson(jgen, object, true);
    jgen.close();
    return sw.toString();
  }

  /**
   * Null fields are omitted. location is written under its name as a nested object with its own
   * braces. With writeStartAndEnd false the caller must open and close the venue object.
   */
  public static void serializeToJson(d_2 jgen, FoursquareVenue object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (object.name != null) {
      jgen.a("name", object.name);
    }
    if (object.location != null) {
      jgen.a("location");
      FoursquareLocation__JsonHelper.serializeToJson(jgen, object.location, true);
    }
    if (object.id != null) {
      jgen.a("id", object.id);
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
