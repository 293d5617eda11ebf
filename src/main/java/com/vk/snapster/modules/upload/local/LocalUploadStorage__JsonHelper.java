/*
 * Converts a LocalUploadStorage to and from JSON with Jackson's streaming API and hands each queue
 * entry to LocalUpload__JsonHelper. The string overloads create a parser or generator from the
 * shared app factory and delegate to the stream versions, which do the field-by-field work.
 */
package com.vk.snapster.modules.upload.local;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class LocalUploadStorage__JsonHelper {
	public static LocalUploadStorage parseFromJson(JsonParser jp)
			throws IOException {
		LocalUploadStorage object = new LocalUploadStorage();
		// Any value other than an object, including a JSON null, is skipped whole and yields null
		// rather than an empty storage.
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		// Each pass moves to a field name and then to its value. Afterwards, skipChildren passes
		// over an unrecognized object or array value, and does nothing once a handled array has
		// been read up to END_ARRAY.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			processSingleField(object, fieldName, jp);
			jp.skipChildren();
		}
		return object;
	}
	
	public static LocalUploadStorage parseFromJson(String jsonString)
			throws IOException {
		JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
		jp.nextToken();
		return parseFromJson(jp);
	}
	
	public static boolean processSingleField(LocalUploadStorage object,
			String fieldName, JsonParser jp) throws IOException {
		if ("upload_queue".equals(fieldName)) {
			ArrayList<LocalUpload> collection1 = null;
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				collection1 = new ArrayList<LocalUpload>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					LocalUpload item1 = LocalUpload__JsonHelper
							.parseFromJson(jp);
					if (item1 != null) {
						collection1.add(item1);
					}
				}
			} else {
				// A non-array value such as null replaces the default empty queue with null.
				collection1 = null;
			}
			object.upload_queue = collection1;
			return true;
		}
		return false;
	}
	
	public static String serializeToJson(LocalUploadStorage object)
			throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		serializeToJson(jgen, object, true);
		// Closing the generator flushes its buffered output into the writer, so the text is
		// complete before toString reads it.
		jgen.close();
		return writer.toString();
	}
	
	public static void serializeToJson(JsonGenerator json,
			LocalUploadStorage object, boolean writeStartAndEnd)
			throws IOException {
		if (writeStartAndEnd) {
			json.writeStartObject();
		}
		// A null queue omits the field, so reading it back leaves the default empty list, not
		// null.
		if (object.upload_queue != null) {
			json.writeFieldName("upload_queue");
			json.writeStartArray();
			for (LocalUpload element1 : object.upload_queue) {
				if (element1 != null) {
					LocalUpload__JsonHelper.serializeToJson(json, element1, true);
				}
			}
			json.writeEndArray();
		}
		if (writeStartAndEnd) {
			json.writeEndObject();
		}
	}
	
}
