/*
 * Converts NameBean to and from JSON: an object with optional "exceptions" and "suffixes" arrays
 * whose elements go through the RuleBean mapper. parse walks the object's keys, hands each value
 * to parseField and then calls skipChildren, so the values of unknown keys, objects and arrays
 * included, are passed over. serialize writes only lists that are not null and leaves out null
 * elements.
 */
package com.vk.libraries.petrovich.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NameBean$$JsonObjectMapper extends JsonMapper<NameBean> {
	private static final JsonMapper<RuleBean> COM_VK_LIBRARIES_PETROVICH_BEANS_RULEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RuleBean.class);

	@Override
	public NameBean parse(JsonParser jsonParser) throws IOException {
		NameBean instance = new NameBean();
		// A parser that has not been read yet has no current token; one already sitting on a
		// value, as when RootBean's mapper calls in, stays where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything but an object, JSON null included, returns null; skipChildren moves past an
		// array and does nothing for a scalar.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// After a known array, parseField stops on END_ARRAY and this does nothing; for an
			// unknown key with an object or array value it skips the whole value.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(NameBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("exceptions".equals(fieldName)) {
			// A value that is not an array, such as JSON null, sets the list to null rather than
			// keeping an earlier one.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RuleBean> collection = new ArrayList<RuleBean>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					RuleBean item;

					item = COM_VK_LIBRARIES_PETROVICH_BEANS_RULEBEAN__JSONOBJECTMAPPER.parse(jsonParser);

					// A non-object element comes back from parse as null and is still added.
					collection.add(item);
				}
				instance.exceptions = collection;
			} else {
				instance.exceptions = null;
			}
		} else if ("suffixes".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RuleBean> collection = new ArrayList<RuleBean>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					RuleBean item;

					item = COM_VK_LIBRARIES_PETROVICH_BEANS_RULEBEAN__JSONOBJECTMAPPER.parse(jsonParser);

					collection.add(item);
				}
				instance.suffixes = collection;
			} else {
				instance.suffixes = null;
			}
		}
	}

	@Override
	public void serialize(NameBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With false, fields are written into an object the caller has already opened.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<RuleBean> lslist = object.exceptions;
		if (lslist != null) {
			jsonGenerator.writeFieldName("exceptions");
			jsonGenerator.writeStartArray();
			for (RuleBean lslistElement : lslist) {
				if (lslistElement != null) {
					COM_VK_LIBRARIES_PETROVICH_BEANS_RULEBEAN__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		List<RuleBean> lslist2 = object.suffixes;
		if (lslist2 != null) {
			jsonGenerator.writeFieldName("suffixes");
			jsonGenerator.writeStartArray();
			for (RuleBean lslistElement2 : lslist2) {
				if (lslistElement2 != null) {
					COM_VK_LIBRARIES_PETROVICH_BEANS_RULEBEAN__JSONOBJECTMAPPER.serialize(lslistElement2, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
