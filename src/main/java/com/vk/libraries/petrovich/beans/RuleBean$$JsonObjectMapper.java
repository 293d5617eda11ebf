/*
 * Converts RuleBean to and from JSON: an object with a "gender" string and two string arrays,
 * "mods" and "test". The "test" key fills the tests field in both directions. parse and serialize
 * follow the same pattern as the NameBean mapper, but values are read and written directly, with
 * no nested mapper.
 */
package com.vk.libraries.petrovich.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RuleBean$$JsonObjectMapper extends JsonMapper<RuleBean> {

	@Override
	public RuleBean parse(JsonParser jsonParser) throws IOException {
		RuleBean instance = new RuleBean();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RuleBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("gender".equals(fieldName)) {
			// getValueAsString turns a number or boolean into its text and gives null for JSON
			// null, an object or an array.
			instance.gender = jsonParser.getValueAsString((String) null);
		} else if ("mods".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item;

					// Elements get the same conversion, so [1, "a"] becomes the strings "1" and
					// "a".
					item = jsonParser.getValueAsString((String) null);

					collection.add(item);
				}
				instance.mods = collection;
			} else {
				instance.mods = null;
			}
		} else if ("test".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<String> collection = new ArrayList<String>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					String item;

					item = jsonParser.getValueAsString((String) null);

					collection.add(item);
				}
				instance.tests = collection;
			} else {
				instance.tests = null;
			}
		}
	}

	@Override
	public void serialize(RuleBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.gender != null) {
			// gender is left out when null rather than written as JSON null.
			jsonGenerator.writeStringField("gender", object.gender);
		}
		List<String> lslist = object.mods;
		if (lslist != null) {
			jsonGenerator.writeFieldName("mods");
			jsonGenerator.writeStartArray();
			for (String lslistElement : lslist) {
				// Null elements are dropped, so ["a", null] is written as ["a"].
				if (lslistElement != null) {
					jsonGenerator.writeString(lslistElement);
				}
			}
			jsonGenerator.writeEndArray();
		}

		List<String> lslist2 = object.tests;
		if (lslist2 != null) {
			// Written back under "test", the same key parseField reads.
			jsonGenerator.writeFieldName("test");
			jsonGenerator.writeStartArray();
			for (String lslistElement2 : lslist2) {
				if (lslistElement2 != null) {
					jsonGenerator.writeString(lslistElement2);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
