package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiNameRequest__JsonHelper{

	public static ApiNameRequest parseFromJson(h parser) throws IOException {
		ApiNameRequest instance = null;
		instance = new ApiNameRequest();
		// Input that is not a JSON object gives null.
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

	public static ApiNameRequest parseFromJson(String s) throws IOException {
		h parser = a_2.a.a(s);
		parser.a();
		return parseFromJson(parser);
	}

	/**
	 * Key order here does not matter. Keys not matched go to the ApiObject helper.
	 */
	public static boolean processSingleField(ApiNameRequest instance, String fieldName, h parser) throws IOException {
		if ("last_name".equals(fieldName)) {
			instance.last_name = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		if ("lang".equals(fieldName)) {
			instance.lang = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		if ("first_name".equals(fieldName)) {
			instance.first_name = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		if ("status".equals(fieldName)) {
			instance.status = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		return com.vk.api.model.ApiObject__JsonHelper.processSingleField(instance,fieldName, parser);
	}

	public static String serializeToJson(ApiNameRequest instance) throws IOException {
		StringWriter writer = new StringWriter();
		d_2 generator = a_2.a.a(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(d_2 generator, ApiNameRequest instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.c();
		}
		// Null fields are omitted, so a round trip keeps them null.
		if (instance.last_name != null) {
			generator.a("last_name", instance.last_name);
		}
		if (instance.lang != null) {
			generator.a("lang", instance.lang);
		}
		if (instance.first_name != null) {
			generator.a("first_name", instance.first_name);
		}
		if (instance.status != null) {
			generator.a("status", instance.status);
		}
		// ApiObject fields are appended into this same object (writeStartAndEnd false), after the
		// request's own fields.
		com.vk.api.model.ApiObject__JsonHelper.serializeToJson(generator, instance, false);
		if (writeStartAndEnd) {
			generator.d();
		}
	}
}
