/*
 * Reads and writes ApiFriendStatus as a flat JSON object holding two integers, friend_status and
 * user_id, using Jackson's streaming parser and generator. parseFromJson drives the loop over
 * fields, and processSingleField maps each name onto a field. The serializers write both numbers
 * every time.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiFriendStatus__JsonHelper{

	public static ApiFriendStatus parseFromJson(JsonParser parser) throws IOException {
		ApiFriendStatus instance = null;
		instance = new ApiFriendStatus();
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		// Each pass moves to a FIELD_NAME and then to its value. When the value is an object or
		// array that no branch read, skipChildren jumps past it.
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.getCurrentName();
			parser.nextToken();
			processSingleField(instance, fieldName, parser);
			parser.skipChildren();
		}
		return instance;
	}

	public static ApiFriendStatus parseFromJson(String s) throws IOException {
		JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(s);
		parser.nextToken();
		return parseFromJson(parser);
	}

	public static boolean processSingleField(ApiFriendStatus instance, String fieldName, JsonParser parser) throws IOException {
		if ("friend_status".equals(fieldName)) {
			// getValueAsInt turns a number or numeric text into an int. It gives 0 for a JSON null
			// or for text it cannot convert, the same value an absent field keeps.
			instance.friend_status = parser.getValueAsInt();
			return true;
		}
		if ("user_id".equals(fieldName)) {
			instance.user_id = parser.getValueAsInt();
			return true;
		}
		return false;
	}

	public static String serializeToJson(ApiFriendStatus instance) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(JsonGenerator generator, ApiFriendStatus instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		generator.writeNumberField("friend_status", instance.friend_status);
		generator.writeNumberField("user_id", instance.user_id);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
