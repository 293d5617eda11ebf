package com.vk.libraries.petrovich.beans;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RuleBean$$JsonObjectMapper extends JsonMapper<RuleBean> {

	@Override
	public RuleBean parse(i jsonParser) throws IOException {
		RuleBean instance = new RuleBean();
		if (jsonParser.c() == null) {
			jsonParser.a();
		}
		// Input that is not an object yields null. The NameBean mapper keeps that null as a list
		// entry.
		if (jsonParser.c() != m.START_OBJECT) {
			jsonParser.b();
			return null;
		}
		while (jsonParser.a() != m.END_OBJECT) {
			String fieldName = jsonParser.d();
			jsonParser.a();
			parseField(instance, fieldName, jsonParser);
			jsonParser.b();
		}
		return instance;
	}

	@Override
	public void parseField(RuleBean instance, String fieldName, i jsonParser) throws IOException {
		if ("gender".equals(fieldName)) {
			instance.gender = jsonParser.a((String) null);
		} else if ("mods".equals(fieldName)) {
			if (jsonParser.c() == m.START_ARRAY) {
				ArrayList<String> collection = new ArrayList<String>();
				while (jsonParser.a() != m.END_ARRAY) {
					String item;

					item = jsonParser.a((String) null);

					collection.add(item);
				}
				instance.mods = collection;
			} else {
				instance.mods = null;
			}
		} else if ("test".equals(fieldName)) {
			if (jsonParser.c() == m.START_ARRAY) {
				ArrayList<String> collection = new ArrayList<String>();
				while (jsonParser.a() != m.END_ARRAY) {
					String item;

					item = jsonParser.a((String) null);

					collection.add(item);
				}
				instance.tests = collection;
			} else {
				instance.tests = null;
			}
		}
	}

	@Override
	public void serialize(RuleBean object, e_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.c();
		}
		// A null gender or a null list is omitted, and an empty list is written as [].
		if (object.gender != null) {
			jsonGenerator.a("gender", object.gender);
		}
		List<String> lslist = object.mods;
		if (lslist != null) {
			jsonGenerator.a("mods");
			jsonGenerator.a();
			for (String lslistElement : lslist) {
				if (lslistElement != null) {
					jsonGenerator.b(lslistElement);
				}
			}
			jsonGenerator.b();
		}

		List<String> lslist2 = object.tests;
		if (lslist2 != null) {
			// Written under the key "test" to match parseField.
			jsonGenerator.a("test");
			jsonGenerator.a();
			for (String lslistElement2 : lslist2) {
				if (lslistElement2 != null) {
					jsonGenerator.b(lslistElement2);
				}
			}
			jsonGenerator.b();
		}
		if (writeStartAndEnd) {
			jsonGenerator.d();
		}
	}
}
