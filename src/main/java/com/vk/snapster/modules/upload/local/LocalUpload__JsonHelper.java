/*
 * Maps LocalUpload fields to JSON keys and back with Jackson's streaming API, using underscore key
 * names such as filter_id, wall_post and mail_to. Parsing walks one object's fields and passes
 * each one to a name-based dispatcher. Writing always emits numbers and booleans, but emits
 * strings, the recipient list and the location only when they are non-null. Location content is
 * handled by ApiPlace__JsonHelper in both directions.
 */
package com.vk.snapster.modules.upload.local;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiPlace__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class LocalUpload__JsonHelper {
	public static LocalUpload parseFromJson(JsonParser jp) throws IOException {
		// The object is built before the token check, so its constructor has already drawn a
		// random guid. Fields missing from the JSON keep their defaults, which means a record
		// without a guid gets a new one on every parse.
		LocalUpload object = new LocalUpload();
		if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
			jp.skipChildren();
			return null;
		}
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jp.getCurrentName();
			jp.nextToken();
			processSingleField(object, fieldName, jp);
			jp.skipChildren();
		}
		return object;
	}
	
	public static LocalUpload parseFromJson(String jsonString) throws IOException {
		JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(jsonString);
		jp.nextToken();
		return parseFromJson(jp);
	}
	
	public static boolean processSingleField(LocalUpload object,
			String fieldName, JsonParser jp) throws IOException {
		// getValueAsInt converts the current token and returns 0 for tokens it cannot convert,
		// such as null or non-numeric text.
		if ("mode".equals(fieldName)) {
			object.mode = jp.getValueAsInt();
			return true;
		} else if ("filter_id".equals(fieldName)) {
			// A JSON null leaves the field null instead of reading it as text.
			String myFilterId = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp
					.f() : null;
			object.filterId = myFilterId;
			return true;
		} else if ("path".equals(fieldName)) {
			String myPath = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp
					.f() : null;
			object.path = myPath;
			return true;
		} else if ("timer".equals(fieldName)) {
			object.timer = jp.getValueAsInt();
			return true;
		} else if ("wall_post".equals(fieldName)) {
			object.wallPost = jp.getValueAsBoolean();
			return true;
		} else if ("no_vk".equals(fieldName)) {
			object.no_vk = jp.getValueAsBoolean();
			return true;
		} else if ("caption".equals(fieldName)) {
			String myCaption = (jp.getCurrentToken() != JsonToken.VALUE_NULL) ? jp
					.f() : null;
			object.caption = myCaption;
			return true;
		} else if ("guid".equals(fieldName)) {
			object.guid = jp.getValueAsInt();
			return true;
		} else if ("mail_to".equals(fieldName)) {
			// A non-array value, including null, sets mailTo to null; otherwise each array element
			// is read through getValueAsInt.
			ArrayList<Integer> collection1 = null;
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				collection1 = new ArrayList<Integer>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					Integer item1 = jp.getValueAsInt();
					if (item1 != null) {
						collection1.add(item1);
					}
				}
			} else {
				collection1 = null;
			}
			object.mailTo = collection1;
			return true;
		} else if ("location".equals(fieldName)) {
			object.location = ApiPlace__JsonHelper.parseFromJson(jp);
			return true;
		} else if ("type".equals(fieldName)) {
			object.type = jp.getValueAsInt();
			return true;
		}
		return false;
	}
	
	public static String serializeToJson(LocalUpload object)
			throws IOException {
		StringWriter writer = new StringWriter();
		JsonGenerator jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer);
		// Passing true wraps the fields in braces. The storage helper also passes true, so each
		// queue entry becomes its own object.
		serializeToJson(jgen, object, true);
		jgen.close();
		return writer.toString();
	}
	
	public static void serializeToJson(JsonGenerator json, LocalUpload object,
			boolean writeStartAndEnd)
			throws IOException {
		if (writeStartAndEnd) {
			json.writeStartObject();
		}
		json.writeNumberField("mode", object.mode);
		// Null strings are omitted rather than written as null; an absent key then leaves the
		// field null on reading, so the round trip matches.
		if (object.filterId != null) {
			json.writeStringField("filter_id", object.filterId);
		}
		if (object.path != null) {
			json.writeStringField("path", object.path);
		}
		json.writeNumberField("timer", object.timer);
		json.writeBooleanField("wall_post", object.wallPost);
		json.writeBooleanField("no_vk", object.no_vk);
		if (object.caption != null) {
			json.writeStringField("caption", object.caption);
		}
		// guid is always written, so a round trip keeps the same identity instead of drawing a
		// fresh random value.
		json.writeNumberField("guid", object.guid);
		if (object.mailTo != null) {
			json.writeFieldName("mail_to");
			json.writeStartArray();
			for (Integer element1 : object.mailTo) {
				if (element1 != null) {
					json.writeNumber(element1.intValue());
				}
			}
			json.writeEndArray();
		}
		if (object.location != null) {
			json.writeFieldName("location");
			ApiPlace__JsonHelper.serializeToJson(json, object.location, true);
		}
		json.writeNumberField("type", object.type);
		if (writeStartAndEnd) {
			json.writeEndObject();
		}
	}
	
}
