/*
 * Converts ApiFoursquareData to and from JSON with Jackson's streaming API. Parsing walks one
 * object token by token and hands each field name, with the parser on its value, to
 * processSingleField. That method fills client_id and secret and ignores any other name.
 * Serializing writes those two fields as strings and leaves out any that are null. The String
 * overloads wrap the generator versions using the shared APP_FACTORY.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiFoursquareData__JsonHelper {

	/**
	 * Expects the parser to sit on the object's START_OBJECT. On any other token it skips that
	 * value, with its children if it opens an array, and returns null. Otherwise the parser ends
	 * on the matching END_OBJECT.
	 */
	public static ApiFoursquareData parseFromJson(JsonParser parser) throws IOException {
		ApiFoursquareData instance = null;
		instance = new ApiFoursquareData();
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.getCurrentName();
			parser.nextToken();
			processSingleField(instance, fieldName, parser);
			// Skips any object or array value that processSingleField left unread, such as one
			// under an unknown name, so the next nextToken lands on a field name again.
			parser.skipChildren();
		}
		return instance;
	}

	public static ApiFoursquareData parseFromJson(String s) throws IOException {
		JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(s);
		parser.nextToken();
		return parseFromJson(parser);
	}

	public static boolean processSingleField(ApiFoursquareData instance, String fieldName, JsonParser parser) throws IOException {
		if ("client_id".equals(fieldName)) {
			instance.clientId = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		if ("secret".equals(fieldName)) {
			instance.secret = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		return false;
	}

	public static String serializeToJson(ApiFoursquareData instance) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(JsonGenerator generator, ApiFoursquareData instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		if (instance.clientId != null) {
			generator.writeStringField("client_id", instance.clientId);
		}
		if (instance.secret != null) {
			generator.writeStringField("secret", instance.secret);
		}
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
