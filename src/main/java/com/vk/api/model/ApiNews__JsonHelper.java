package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiNews__JsonHelper{

	public static ApiNews parseFromJson(h parser) throws IOException {
		ApiNews instance = null;
		instance = new ApiNews();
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
		// Runs only for parsed objects; the null return above skips it.
		instance.postprocess();
		return instance;
	}

	public static ApiNews parseFromJson(String s) throws IOException {
		h parser = a_2.a.a(s);
		parser.a();
		return parseFromJson(parser);
	}

	public static boolean processSingleField(ApiNews instance, String fieldName, h parser) throws IOException {
		if ("date".equals(fieldName)) {
			instance.date = parser.l();
			return true;
		}
		if ("source_id".equals(fieldName)) {
			instance.source_id = parser.k();
			return true;
		}
		if ("photos".equals(fieldName)) {
			// photos is read by the ApiPhotos helper from the current parser position.
			instance.photos = com.vk.api.collection.ApiPhotos__JsonHelper.parseFromJson(parser);
			return true;
		}
		return com.vk.api.model.ApiObject__JsonHelper.processSingleField(instance,fieldName, parser);
	}

	public static String serializeToJson(ApiNews instance) throws IOException {
		StringWriter writer = new StringWriter();
		d_2 generator = a_2.a.a(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(d_2 generator, ApiNews instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.c();
		}
		// date and source_id are always written, even when 0. photos is written only when
		// non-null.
		generator.a("date", instance.date);
		generator.a("source_id", instance.source_id);
		if (instance.photos != null) {
			// The key is written first, then the nested value with its own braces
			// (writeStartAndEnd true).
			generator.a("photos");
			com.vk.api.collection.ApiPhotos__JsonHelper.serializeToJson(generator, instance.photos, true);
		}
		// ApiObject fields join this object, not a nested one.
		com.vk.api.model.ApiObject__JsonHelper.serializeToJson(generator, instance, false);
		if (writeStartAndEnd) {
			generator.d();
		}
	}
}
