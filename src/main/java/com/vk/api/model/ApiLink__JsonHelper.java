package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiLink__JsonHelper{

	public static ApiLink parseFromJson(h parser) throws IOException {
		ApiLink instance = null;
		instance = new ApiLink();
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

	public static ApiLink parseFromJson(String s) throws IOException {
		h parser = a_2.a.a(s);
		parser.a();
		return parseFromJson(parser);
	}

	/**
	 * Own keys are checked first. Any other key goes to the ApiObject helper, and that helper's
	 * result becomes the return value.
	 */
	public static boolean processSingleField(ApiLink instance, String fieldName, h parser) throws IOException {
		if ("description".equals(fieldName)) {
			instance.description = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		if ("title".equals(fieldName)) {
			instance.title = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		if ("image_src".equals(fieldName)) {
			instance.image_src = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		if ("url".equals(fieldName)) {
			instance.url = (parser.c() != l.VALUE_NULL ? parser.f() : null);
			return true;
		}
		return com.vk.api.model.ApiObject__JsonHelper.processSingleField(instance,fieldName, parser);
	}

	public static String serializeToJson(ApiLink instance) throws IOException {
		StringWriter writer = new StringWriter();
		d_2 generator = a_2.a.a(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(d_2 generator, ApiLink instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.c();
		}
		// Null strings are skipped, so parsing the output leaves them null again.
		if (instance.description != null) {
			generator.a("description", instance.description);
		}
		if (instance.title != null) {
			generator.a("title", instance.title);
		}
		if (instance.image_src != null) {
			generator.a("image_src", instance.image_src);
		}
		if (instance.url != null) {
			generator.a("url", instance.url);
		}
		// Inherited ApiObject fields come after the link's own fields. They are written with
		// writeStartAndEnd false, so they share this object rather than nesting.
		com.vk.api.model.ApiObject__JsonHelper.serializeToJson(generator, instance, false);
		if (writeStartAndEnd) {
			generator.d();
		}
	}
}
