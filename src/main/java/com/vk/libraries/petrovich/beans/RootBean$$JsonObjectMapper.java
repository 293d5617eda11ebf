package com.vk.libraries.petrovich.beans;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

public final class RootBean$$JsonObjectMapper extends JsonMapper<RootBean> {
	private static final JsonMapper<NameBean> COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(NameBean.class);

	@Override
	public RootBean parse(i jsonParser) throws IOException {
		RootBean instance = new RootBean();
		if (jsonParser.c() == null) {
			jsonParser.a();
		}
		// Input that is not an object yields null.
		if (jsonParser.c() != m.START_OBJECT) {
			jsonParser.b();
			return null;
		}
		// Unknown field names are passed to parseField, which ignores them.
		while (jsonParser.a() != m.END_OBJECT) {
			String fieldName = jsonParser.d();
			jsonParser.a();
			parseField(instance, fieldName, jsonParser);
			jsonParser.b();
		}
		return instance;
	}

	@Override
	public void parseField(RootBean instance, String fieldName, i jsonParser) throws IOException {
		// A section whose value is not an object is set to null. A repeated key overwrites the
		// earlier value.
		if ("firstname".equals(fieldName)) {
			instance.firstName = COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("lastname".equals(fieldName)) {
			instance.lastName = COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("middlename".equals(fieldName)) {
			instance.middleName = COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(RootBean object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.c();
		}
		// Null sections are left out. Present ones are written as complete nested objects, in
		// firstname, lastname, middlename order.
		if (object.firstName != null) {
			jsonGenerator.a("firstname");
			COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.serialize(object.firstName, jsonGenerator, true);
		}
		if (object.lastName != null) {
			jsonGenerator.a("lastname");
			COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.serialize(object.lastName, jsonGenerator, true);
		}
		if (object.middleName != null) {
			jsonGenerator.a("middlename");
			COM_VK_LIBRARIES_PETROVICH_BEANS_NAMEBEAN__JSONOBJECTMAPPER.serialize(object.middleName, jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.d();
		}
	}
}
