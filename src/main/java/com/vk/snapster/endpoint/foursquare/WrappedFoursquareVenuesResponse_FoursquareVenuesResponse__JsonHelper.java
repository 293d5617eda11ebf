package com.vk.snapster.endpoint.foursquare;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedFoursquareVenuesResponse_FoursquareVenuesResponse__JsonHelper {
  /**
   * Returns null when the current token is not START_OBJECT. Only the venues field is read; any
   * other field is ignored.
   */
  public static WrappedFoursquareVenuesResponse.FoursquareVenuesResponse parseFromJson(h jp) throws IOException {
    WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object = new WrappedFoursquareVenuesResponse.FoursquareVenuesResponse();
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

  public static WrappedFoursquareVenuesResponse.FoursquareVenuesResponse parseFromJson(String jsonString) throws IOException {
    h jp = a_2.a.a(jsonString);
    jp.a();
    return parseFromJson(jp);
  }

  public static boolean processSingleField(WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object, String fieldName, h jp) throws IOException {
    boolean parsed = true;
    if ("venues".equals(fieldName)) {
      ArrayList<FoursquareVenue> collection;
      // A non-array venues value leaves venues null, which makes the search in Foursquare report
      // onFailure. Entries that are not objects parse to null and are dropped, so the list can be
      // shorter than the JSON array.
      if (jp.c() == l.START_ARRAY) {
        collection = new ArrayList<FoursquareVenue>();
        while (jp.a() != l.END_ARRAY) {
          FoursquareVenue instance;
          instance = FoursquareVenue__JsonHelper.parseFromJson(jp);
          if (instance != null) {
            collection.add(instance);
          }
        }
      }
      else {
        collection = null;
      }
      object.venues = collection;
    }
    else {
      parsed = false;
    }
    return parsed;
  }

  public static String serializeToJson(WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object) throws IOException {
    StringWriter sw = new StringWriter();
    final d_2 jgen = a_2.a.a(sw);
    serializeToJson(jgen, object, true);
    jgen.close();
    return sw.toString();
  }

  /**
   * A null venues list is omitted entirely. Null entries are skipped, and each venue is written as
   * its own object.
   */
  public static void serializeToJson(d_2 jgen, WrappedFoursquareVenuesResponse.FoursquareVenuesResponse object, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.c();
    }
    if (object.venues != null) {
      jgen.a("venues");
      jgen.a();
      for (FoursquareVenue lObj : object.venues) {
        if (lObj != null) {
          FoursquareVenue__JsonHelper.serializeToJson(jgen, lObj, true);
        }
      }
      jgen.b();
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
