package com.vk.snapster.modules.upload.local;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiPlace__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;

public final class LocalUpload__JsonHelper {
	/**
	 * Returns null for a non-object. Unrecognised keys leave fields at their defaults.
	 */
	public static LocalUpload parseFromJson(h jp) throws IOException {
		LocalUpload object = new LocalUpload();
		if (jp.c() != l.START_OBJECT) {
			jp.b();
			return null;
		}
		while (jp.a() != l.END_OBJECT) {
			String fieldName = jp.d();
			jp.a();
			processSingleField(object, fieldName, jp);
			jp.b();
		}
		return object;
	}
	
	public static LocalUpload parseFromJson(String jsonString) throws IOException {
		h jp = a_2.a.a(jsonString);
		jp.a();
		return parseFromJson(jp);
	}
	
	public static boolean processSingleField(LocalUpload object,
			String fieldName, h jp) throws IOException {
		if ("mode".equals(fieldName)) {
			object.mode = jp.k();
			return true;
		} else if ("filter_id".equals(fieldName)) {
			// A JSON null is kept as null here, as for path and caption.
			String myFilterId = (jp.c() != l.VALUE_NULL) ? jp
					.f() : null;
			object.filterId = myFilterId;
			return true;
		} else if ("path".equals(fieldName)) {
			String myPath = (jp.c() != l.VALUE_NULL) ? jp
					.f() : null;
			object.path = myPath;
			return true;
		} else if ("timer".equals(fieldName)) {
			object.timer = jp.k();
			return true;
		} else if ("wall_post".equals(fieldName)) {
			object.wallPost = jp.n();
			return true;
		} else if ("no_vk".equals(fieldName)) {
			object.no_vk = jp.n();
			return true;
		} else if ("caption".equals(fieldName)) {
			String myCaption = (jp.c() != l.VALUE_NULL) ? jp
					.f() : null;
			object.caption = myCaption;
			return true;
		} else if ("guid".equals(fieldName)) {
			// A stored guid replaces the random one set on construction, so an upload keeps its
			// guid across save and load.
			object.guid = jp.k();
			return true;
		} else if ("mail_to".equals(fieldName)) {
			ArrayList<Integer> collection1 = null;
			// A non-array mail_to, JSON null included, gives null rather than an empty list.
			if (jp.c() == l.START_ARRAY) {
				collection1 = new ArrayList<Integer>();
				while (jp.a() != l.END_ARRAY) {
					Integer item1 = jp.k();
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
			object.type = jp.k();
			return true;
		}
		return false;
	}
	
	public static String serializeToJson(LocalUpload object)
			throws IOException {
		StringWriter writer = new StringWriter();
		d_2 jgen = a_2.a.a(writer);
		serializeToJson(jgen, object, true);
		jgen.close();
		return writer.toString();
	}
	
	public static void serializeToJson(d_2 json, LocalUpload object,
			boolean writeStartAndEnd)
			throws IOException {
		if (writeStartAndEnd) {
			json.c();
		}
		// Ints and booleans are always written. Null filter_id, path, caption, mail_to and
		// location are omitted, so they parse back as null.
		json.a("mode", object.mode);
		if (object.filterId != null) {
			json.a("filter_id", object.filterId);
		}
		if (object.path != null) {
			json.a("path", object.path);
		}
		json.a("timer", object.timer);
		json.a("wall_post", object.wallPost);
		json.a("no_vk", object.no_vk);
		if (object.caption != null) {
			json.a("caption", object.caption);
		}
		json.a("guid", object.guid);
		if (object.mailTo != null) {
			json.a("mail_to");
			json.a();
			// Null recipients are skipped, so the written array may be shorter than the list.
			for (Integer element1 : object.mailTo) {
				if (element1 != null) {
					json.b(element1.intValue());
				}
			}
			json.b();
		}
		if (object.location != null) {
			json.a("location");
			ApiPlace__JsonHelper.serializeToJson(json, object.location, true);
		}
		// The parser matches keys by name, so the order written here is not relied on.
		json.a("type", object.type);
		if (writeStartAndEnd) {
			json.d();
		}
	}
	
}
