/*
 * Reads and writes a feed page as JSON with Jackson's streaming API. The JSON key "items" maps to
 * the news field, while "next_from" and "profiles" match their fields; both lists are built
 * element by element through ApiNews__JsonHelper and ApiUser__JsonHelper. Parsing finishes by
 * calling postprocess, which lays out photos, and serialization writes the same keys back so its
 * output can be parsed again.
 */
package com.vk.api.response.chronicle;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.instagram.common.json.JsonFactoryHolder;
import com.vk.api.model.ApiNews;
import com.vk.api.model.ApiNews__JsonHelper;
import com.vk.api.model.ApiUser;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class WrappedGetFeedResponse_GetFeedResponse__JsonHelper {
	public static WrappedGetFeedResponse$GetFeedResponse parseFromJson(JsonParser jp) throws IOException {
    	WrappedGetFeedResponse$GetFeedResponse object = new WrappedGetFeedResponse$GetFeedResponse();
		// Returns null for any non-object value, and postprocess then does not run.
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
		// Called after every field is read, so it sees the complete news list regardless of key
		// order.
		object.postprocess();
		return object;
	}

	public static WrappedGetFeedResponse$GetFeedResponse parseFromJson(String json) throws IOException {
		JsonParser jp = JsonFactoryHolder.APP_FACTORY.createParser(json);
		jp.nextToken();
		return parseFromJson(jp);
	}

	public static boolean processSingleField(WrappedGetFeedResponse$GetFeedResponse object, String fieldName, JsonParser jp) throws IOException {
		boolean typeRecognized = false;
		// The key is "items" in JSON but the field is news; serializeToJson writes the same key,
		// so a round trip keeps the list.
		if ("items".equals(fieldName)) {
			ArrayList<ApiNews> collection1;

			// Any non-array value, including JSON null, leaves news null, while [] gives an empty
			// list.
			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
				collection1 = new ArrayList<ApiNews>();
				while (jp.nextToken() != JsonToken.END_ARRAY) {
					ApiNews _item;
					_item = ApiNews__JsonHelper.parseFromJson(jp);
					if(_item!=null)
						collection1.add(_item);
				}
			} else {
				collection1 = null;
			}
			object.news = collection1;
			typeRecognized = true;
		} else if ("next_from".equals(fieldName)) {
			// JSON null stays null; other scalars keep their text, so 42 becomes "42".
			object.next_from = jp.getCurrentToken() != JsonToken.VALUE_NULL ? jp.getText() : null;
			typeRecognized = true;
		} else if ("profiles".equals(fieldName)) {
			ArrayList<ApiUser> collection2;   			
   			if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                collection2 = new ArrayList<ApiUser>();
                while (jp.nextToken() != JsonToken.END_ARRAY) {
                	ApiUser _item;
                    _item = ApiUser__JsonHelper.parseFromJson(jp);
                	// Entries the user helper returns null for are dropped, so the list holds only
                	// parsed users.
                	if(_item != null)
						collection2.add(_item);
                }
            } else {
            	collection2 = null;
            }
            object.profiles = collection2;
            typeRecognized = true;
		}
		// parseFromJson ignores this flag; its skipChildren call passes over unknown keys.
		return typeRecognized;
	}

	public static String serializeToJson(WrappedGetFeedResponse$GetFeedResponse object) throws IOException {
		StringWriter sw = new StringWriter();
		JsonGenerator jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw);
		serializeToJson(jg, object, true);
		jg.close();
		return sw.toString();
	}

	public static void serializeToJson(JsonGenerator jg, WrappedGetFeedResponse$GetFeedResponse object,
									   boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jg.writeStartObject();
		}
		// Null lists are omitted rather than written as null, and null entries inside them are
		// skipped.
		if (object.news != null) {
			jg.writeFieldName("items");
			jg.writeStartArray();
			for(ApiNews _item : object.news) {
				if (_item != null) {
					ApiNews__JsonHelper.serializeToJson(jg, _item, true);
				}
			}
			jg.writeEndArray();
		}

		if (object.next_from != null) {
			jg.writeStringField("next_from", object.next_from);
		}
		if (object.profiles != null) {
			jg.writeFieldName("profiles");
			jg.writeStartArray();
			for(ApiUser _item : object.profiles) {
				if (_item != null) {
					ApiUser__JsonHelper.serializeToJson(jg, _item, true);
				}
			}
			jg.writeEndArray();
		}

		if (writeStartAndEnd) {
			jg.writeEndObject();
		}

	}
}
