/*
 * Maps ApiNameRequest to and from JSON with Jackson's streaming API, covering its four string
 * fields. Any other name goes to ApiObject__JsonHelper. parseFromJson loops over the fields of one
 * object and relies on processSingleField to route each name. serializeToJson writes the non-null
 * strings, then appends ApiObject's fields inside the same object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiNameRequest__JsonHelper{

	/**
	 * The parser must already be on the object's START_OBJECT, or the value is skipped and null is
	 * returned. On success the parser is left on the matching END_OBJECT, so an enclosing parse
	 * can continue from there.
	 */
	public static ApiNameRequest parseFromJson(JsonParser parser) throws IOException {
		ApiNameRequest instance = null;
		instance = new ApiNameRequest();
		if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
			parser.skipChildren();
			return null;
		}
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = parser.getCurrentName();
			parser.nextToken();
			processSingleField(instance, fieldName, parser);
			parser.skipChildren();
		}
		return instance;
	}

	public static ApiNameRequest parseFromJson(String s) throws IOException {
		JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(s);
		parser.nextToken();
		return parseFromJson(parser);
	}

	public static boolean processSingleField(ApiNameRequest instance, String fieldName, JsonParser parser) throws IOException {
		if ("last_name".equals(fieldName)) {
			// A JSON null clears the field to null. Any other scalar is kept as its text, so a
			// status of "success" is stored unchanged.
			instance.last_name = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		if ("lang".equals(fieldName)) {
			instance.lang = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		if ("first_name".equals(fieldName)) {
			instance.first_name = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		if ("status".equals(fieldName)) {
			instance.status = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		// Fields unknown here fall through to the ApiObject handler, which decides the boolean
		// result.
		return com.vk.api.model.ApiObject__JsonHelper.processSingleField(instance,fieldName, parser);
	}

	public static String serializeToJson(ApiNameRequest instance) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(JsonGenerator generator, ApiNameRequest instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		// Fields are written in the order last_name, lang, first_name, status, and each only when
		// it is non-null. A request with only status set therefore gives a "status" entry followed
		// by whatever ApiObject writes.
		if (instance.last_name != null) {
			generator.writeStringField("last_name", instance.last_name);
		}
		if (instance.lang != null) {
			generator.writeStringField("lang", instance.lang);
		}
		if (instance.first_name != null) {
			generator.writeStringField("first_name", instance.first_name);
		}
		if (instance.status != null) {
			generator.writeStringField("status", instance.status);
		}
		com.vk.api.model.ApiObject__JsonHelper.serializeToJson(generator, instance, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
