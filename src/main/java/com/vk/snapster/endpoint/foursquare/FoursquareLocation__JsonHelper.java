package com.vk.snapster.endpoint.foursquare;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class FoursquareLocation__JsonHelper {
  /**
   * Returns null when the current token is not START_OBJECT. Otherwise it fills the fields and
   * derives textAddress through postprocess.
   */
  public static FoursquareLocation parseFromJson(h jp) throws IOException {
    FoursquareLocation object = new FoursquareLocation();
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
    return object.postprocess();
  }

  public static FoursquareLocation parseFromJson(String jsonString) throws IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  /**
   * Returns false for any field other than formattedAddress, lng and lat, leaving the object
   * unchanged.
   */
  public static boolean processSingleField(FoursquareLocation object, String fieldName, h jp) throws IOException {
    boolean parsed = true;
    if ("formattedAddress".equals(fieldName)) {
      ArrayList<String> collection;
      // A non-array value sets address to null. Null entries inside the array are dropped.
      if (jp.c() == l.START_ARRAY) {
        collection = new ArrayList<String>();
        while (jp.a() != l.END_ARRAY) {
          String instance;
          instance = jp.c() == l.VALUE_NULL ? null : jp.f();
          if (instance != null) {
            collection.add(instance);
          }
        }
      }
      else {
        collection = null;
      }
      object.address = collection;
    }
    else if ("lng".equals(fieldName)) {
      object.lng = jp.m();
    }
    else if ("lat".equals(fieldName)) {
      object.lat = jp.m();
    }
    else {
      parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(FoursquareLocation object) throws IOException {
    StringWriter sw = new StringWriter();
    final d_2 jgen = a_2.a.a(sw);
    serializeToJson(jgen, object, true);
    jgen.close();
    return sw.toString();
  }

  /**
   * textAddress is not written, because parsing rebuilds it. lng and lat are always written, as
   * 0.0 when they were never set. With writeStartAndEnd false the caller must open and close the
   * object.
   */
  public static void serializeToJson(d_2 jgen, FoursquareLocation object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (object.address != null) {
      jgen.a("formattedAddress");
      jgen.a();
      for (String lObj : object.address) {
        if (lObj != null) {
          jgen.b(lObj);
        }
      }
      jgen.b();
    }
    jgen.a("lng", object.lng);
    jgen.a("lat", object.lat);
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
