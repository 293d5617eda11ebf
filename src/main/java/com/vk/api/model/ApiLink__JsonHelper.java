/*
 * Maps ApiLink to and from JSON with Jackson's streaming API. It handles the four string fields
 * here and passes everything else to ApiObject__JsonHelper. Parsing loops over the object's fields
 * and lets processSingleField fill whichever name matches. Serializing writes the non-null
 * strings, then the ApiObject fields, all into the same object.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiLink__JsonHelper{

	/**
	 * When the parser is not on START_OBJECT, this skips that value and returns null. Callers must
	 * therefore advance to the first token first, as the String overload does.
	 */
	public static ApiLink parseFromJson(JsonParser parser) throws IOException {
		ApiLink instance = null;
		instance = new ApiLink();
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

	public static ApiLink parseFromJson(String s) throws IOException {
		JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(s);
		parser.nextToken();
		return parseFromJson(parser);
	}

	public static boolean processSingleField(ApiLink instance, String fieldName, JsonParser parser) throws IOException {
		if ("description".equals(fieldName)) {
			// A JSON null becomes a Java null. Any other scalar is stored as its text, so the
			// number 42 is kept as "42".
			instance.description = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		if ("title".equals(fieldName)) {
			instance.title = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		if ("image_src".equals(fieldName)) {
			instance.image_src = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		if ("url".equals(fieldName)) {
			instance.url = (parser.getCurrentToken() != JsonToken.VALUE_NULL ? parser.getText() : null);
			return true;
		}
		// A name not matched here goes to ApiObject's handler, and that handler's answer is
		// returned as this method's result.
		return com.vk.api.model.ApiObject__JsonHelper.processSingleField(instance,fieldName, parser);
	}

	public static String serializeToJson(ApiLink instance) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(JsonGenerator generator, ApiLink instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		if (instance.description != null) {
			generator.writeStringField("description", instance.description);
		}
		if (instance.title != null) {
			generator.writeStringField("title", instance.title);
		}
		if (instance.image_src != null) {
			generator.writeStringField("image_src", instance.image_src);
		}
		if (instance.url != null) {
			generator.writeStringField("url", instance.url);
		}
		// Passing false writes the parent fields into the object opened above rather than starting
		// a nested one.
		com.vk.api.model.ApiObject__JsonHelper.serializeToJson(generator, instance, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
