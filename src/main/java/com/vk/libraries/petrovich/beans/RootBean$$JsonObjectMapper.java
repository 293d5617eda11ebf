/*
 * Converts RootBean to and from JSON: an object whose "firstname", "lastname" and "middlename"
 * values are each read and written by the NameBean mapper. Parsing follows the same key loop as
 * the other mappers and ignores other keys; serialization writes a key only for a part that is not
 * null.
 */
package com.vk.libraries.petrovich.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class RootBean$$JsonObjectMapper extends JsonMapper<RootBean> {
	private static final JsonMapper<NameBean> COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NameBean.class);

	@Override
	public RootBean parse(JsonParser jsonParser) throws IOException {
		RootBean instance = new RootBean();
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
			// After a nested NameBean the parser is already on its END_OBJECT, so this does
			// nothing; it only matters for unknown keys.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(RootBean instance, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys match exactly, so "firstName" or "FirstName" is skipped.
		if ("firstname".equals(fieldName)) {
			// A value that is not an object, such as JSON null, sets the part to null.
			instance.firstName = COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("lastname".equals(fieldName)) {
			instance.lastName = COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("middlename".equals(fieldName)) {
			instance.middleName = COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(RootBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.firstName != null) {
			jsonGenerator.writeFieldName("firstname");
			// true is passed because only the field name has been written, so the nested mapper
			// must open and close the object itself.
			COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.serialize(object.firstName, jsonGenerator, true);
		}
		if (object.lastName != null) {
			jsonGenerator.writeFieldName("lastname");
			COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.serialize(object.lastName, jsonGenerator, true);
		}
		if (object.middleName != null) {
			jsonGenerator.writeFieldName("middlename");
			COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.serialize(object.middleName, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
