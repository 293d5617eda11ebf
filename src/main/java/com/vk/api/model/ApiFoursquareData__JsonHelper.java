package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Maps ApiFoursquareData to a JSON object with keys "client_id" and "secret".
 */
public final class ApiFoursquareData__JsonHelper {

	public static ApiFoursquareData parseFromJson(h parser) throws IOException {
		ApiFoursquareData instance = null;
		instance = new ApiFoursquareData();
		// Input that is not a JSON object gives null, not an empty instance.
		if (parser.c() != l.START_OBJECT) {
			parser.b();
			return null;
		}
		while (parser.a() != l.END_OBJECT) {
			String fieldName = parser.d();
			parser.a();
			processSingleField(instance, fieldName, parser);
			parser.b();
		}
		return instance;
	}

	public static ApiFoursquareData parseFromJson(String s) throws IOException {
		h parser = a_2.a.a(s);
		parser.a();
		return parseFromJson(parser);
	}

	/**
	 * Unknown keys return false, and parseFromJson ignores that result, so they are dropped.
	 */
	public static boolean processSingleField(ApiFoursquareData instance, String fieldName, h parser) throws IOException {
		if ("client_id".equals(fieldName)) {
			instance.clientId = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		if ("secret".equals(fieldName)) {
			instance.secret = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		return false;
	}

	public static String serializeToJson(ApiFoursquareData instance) throws IOException {
		StringWriter writer = new StringWriter();
		d_2 generator = a_2.a.a(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	/**
	 * With writeStartAndEnd false, the fields go into an object the caller already opened.
	 */
	public static void serializeToJson(d_2 generator, ApiFoursquareData instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.c();
		}
		// Null fields are omitted, so null and an absent key parse back alike.
		if (instance.clientId != null) {
			generator.a("client_id", instance.clientId);
		}
		if (instance.secret != null) {
			generator.a("secret", instance.secret);
		}
		if (writeStartAndEnd) {
			generator.d();
		}
	}
}
