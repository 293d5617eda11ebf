/*
 * Maps ApiNews to and from JSON with Jackson's streaming API. It handles date, source_id and the
 * nested photos collection, which goes through ApiPhotos__JsonHelper, and passes other names to
 * ApiObject__JsonHelper. After a successful parse it calls postprocess, so the returned object
 * already carries its date label. Serializing writes the numbers, then photos as a nested object,
 * then the ApiObject fields.
 */
package com.vk.api.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiNews__JsonHelper{

	public static ApiNews parseFromJson(JsonParser parser) throws IOException {
		ApiNews instance = null;
		instance = new ApiNews();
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
		// This runs only after every field has been read, so the label uses the parsed date. The
		// early null return above never reaches it.
		instance.postprocess();
		return instance;
	}

	public static ApiNews parseFromJson(String s) throws IOException {
		JsonParser parser = JsonFactoryHolder.APP_FACTORY.createParser(s);
		parser.nextToken();
		return parseFromJson(parser);
	}

	public static boolean processSingleField(ApiNews instance, String fieldName, JsonParser parser) throws IOException {
		if ("date".equals(fieldName)) {
			// getValueAsLong keeps the full long range of the date. A null or unconvertible value
			// gives 0.
			instance.date = parser.getValueAsLong();
			return true;
		}
		if ("source_id".equals(fieldName)) {
			instance.source_id = parser.getValueAsInt();
			return true;
		}
		if ("photos".equals(fieldName)) {
			instance.photos = com.vk.api.collection.ApiPhotos__JsonHelper.parseFromJson(parser);
			return true;
		}
		return com.vk.api.model.ApiObject__JsonHelper.processSingleField(instance,fieldName, parser);
	}

	public static String serializeToJson(ApiNews instance) throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(generator, instance, true);
		generator.close();
		return writer.toString();
	}

	public static void serializeToJson(JsonGenerator generator, ApiNews instance, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}
		// date and source_id are always written, 0 included, because primitives have no null
		// state. photos is written only when present, as a complete nested object.
		generator.writeNumberField("date", instance.date);
		generator.writeNumberField("source_id", instance.source_id);
		if (instance.photos != null) {
			generator.writeFieldName("photos");
			com.vk.api.collection.ApiPhotos__JsonHelper.serializeToJson(generator, instance.photos, true);
		}
		com.vk.api.model.ApiObject__JsonHelper.serializeToJson(generator, instance, false);
		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
