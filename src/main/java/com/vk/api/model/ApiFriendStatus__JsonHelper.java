package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiFriendStatus__JsonHelper{

	public static ApiFriendStatus parseFromJson(h parser) throws IOException {
		ApiFriendStatus instance = null;
		instance = new ApiFriendStatus();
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

	public static ApiFriendStatus parseFromJson(String s) throws IOException {
		h parser = a_2.a.a(s);
		parser.a();
		return parseFromJson(parser);
	}

	/**
	 * An absent key leaves the int at 0, so absence and a real 0 parse the same.
	 */
	public static boolean processSingleField(ApiFriendStatus instance, String fieldName, h parser) throws IOException {
		if ("friend_status".equals(fieldName)) {
			instance.friend_status = parser.k();
			return true;
		}
		if ("user_id".equals(fieldName)) {
			instance.user_id = parser.k();
			return true;
		}
		return false;
	}

	public static String serializeToJson(ApiFriendStatus instance) throws IOException {
		StringWriter writer = new StringWriter();
		d_2 generator = a_2.a.a(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	/**
	 * With writeStartAndEnd false, a caller can embed these fields in its own open object.
	 */
	public static void serializeToJson(d_2 generator, ApiFriendStatus instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.c();
		}
		// Ints are always written, 0 included, with no null check.
		generator.a("friend_status", instance.friend_status);
		generator.a("user_id", instance.user_id);
		if (writeStartAndEnd) {
			generator.d();
		}
	}
}
