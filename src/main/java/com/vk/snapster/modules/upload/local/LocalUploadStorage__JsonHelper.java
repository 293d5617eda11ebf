package com.vk.snapster.modules.upload.local;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class LocalUploadStorage__JsonHelper {
	public static LocalUploadStorage parseFromJson(h jp)
			throws IOException {
		LocalUploadStorage object = new LocalUploadStorage();
		// Input that does not start with an object yields null, not an empty storage.
		if (jp.c() != l.START_OBJECT) {
			jp.b();
			return null;
		}
		// The result of processSingleField is ignored, so an unrecognised key leaves the object
		// unchanged instead of failing the parse.
		while (jp.a() != l.END_OBJECT) {
			String fieldName = jp.d();
			jp.a();
			processSingleField(object, fieldName, jp);
			jp.b();
		}
		return object;
	}
	
	public static LocalUploadStorage parseFromJson(String jsonString)
			throws IOException {
		h jp = a_2.a.a(jsonString);
		jp.a();
		return parseFromJson(jp);
	}
	
	public static boolean processSingleField(LocalUploadStorage object,
			String fieldName, h jp) throws IOException {
		if ("upload_queue".equals(fieldName)) {
			ArrayList<LocalUpload> collection1 = null;
			// Any non-array value, JSON null included, replaces the default empty list with null.
			if (jp.c() == l.START_ARRAY) {
				collection1 = new ArrayList<LocalUpload>();
				while (jp.a() != l.END_ARRAY) {
					LocalUpload item1 = LocalUpload__JsonHelper
							.parseFromJson(jp);
					// Entries that parse to null are dropped, so the list may be shorter than the
					// array.
					if (item1 != null) {
						collection1.add(item1);
					}
				}
			} else {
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
		d_2 jgen = a_2.a.a(writer);
		serializeToJson(jgen, object, true);
		jgen.close();
		return writer.toString();
	}
	
	public static void serializeToJson(d_2 json,
			LocalUploadStorage object, boolean writeStartAndEnd)
			throws IOException {
		// Passing false lets a caller write these fields into an object it has already opened.
		if (writeStartAndEnd) {
			json.c();
		}
		// A null queue omits the key, and parsing that output back leaves the default empty list.
		if (object.upload_queue != null) {
			json.a("upload_queue");
			json.a();
			for (LocalUpload element1 : object.upload_queue) {
				if (element1 != null) {
					LocalUpload__JsonHelper.serializeToJson(json, element1, true);
				}
			}
			json.b();
		}
		if (writeStartAndEnd) {
			json.d();
		}
	}
	
}
