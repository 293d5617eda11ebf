package com.vk.api.model;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;

import java.io.IOException;
import java.io.StringWriter;

public final class ApiUser_UserCounters__JsonHelper {
    /**
     * No postprocess step here. A non-object value yields null, leaving ApiUser.counters null.
     */
    public static ApiUser$UserCounters parseFromJson(h jp) throws IOException {
        ApiUser$UserCounters object = new ApiUser$UserCounters();
        if (jp.c() != l.START_OBJECT) {
            jp.b();
            object = null;
        } else {
            // Keys are matched one by one; keys not listed below are skipped because the returned
            // flag is ignored.
            while (jp.a() != l.END_OBJECT) {
                String fieldName = jp.d();
                jp.a();
                processSingleField(object, fieldName, jp);
                jp.b();
            }
        }
        return object;
    }

    public static ApiUser$UserCounters parseFromJson(String jsonString) throws IOException {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    /**
     * Unlike the other helpers, unknown keys return false with no base-class fallback, since this
     * type has no ApiObject parent.
     */
    public static boolean processSingleField(ApiUser$UserCounters object, String fieldName, h jp) throws IOException {
        boolean processed = true;
        if ("albums".equals(fieldName)) {
            // Each counter that appears overwrites its -1 default; counters absent from the JSON
            // stay at NO_COUNTER.
            object.albums = jp.k();
        } else if ("subscriptions".equals(fieldName)) {
            object.subscriptions = jp.k();
        } else if ("notes".equals(fieldName)) {
            object.notes = jp.k();
        } else if ("online_friends".equals(fieldName)) {
            object.online_friends = jp.k();
        } else if ("user_videos".equals(fieldName)) {
            object.user_videos = jp.k();
        } else if ("groups".equals(fieldName)) {
            object.groups = jp.k();
        } else if ("videos".equals(fieldName)) {
            object.videos = jp.k();
        } else if ("photos".equals(fieldName)) {
            object.photos = jp.k();
        } else if ("friends".equals(fieldName)) {
            object.friends = jp.k();
        } else if ("followers".equals(fieldName)) {
            object.followers = jp.k();
        } else if ("pages".equals(fieldName)) {
            object.pages = jp.k();
        } else if ("audios".equals(fieldName)) {
            object.audios = jp.k();
        } else if ("mutual_friends".equals(fieldName)) {
            object.mutual_friends = jp.k();
        } else {
            processed = false;
        }
        return processed;
    }

    /**
     * Produces a standalone object string with start and end written.
     */
    public static String serializeToJson(ApiUser$UserCounters object) throws IOException {
        StringWriter stringWriter = new StringWriter();
        d_2 jGenerator = a_2.a.a(stringWriter);
        serializeToJson(jGenerator, object, true);
        jGenerator.close();
        return stringWriter.toString();
    }

    /**
     * All thirteen counters are written unconditionally, including -1. Reparsing the output
     * therefore keeps NO_COUNTER values intact.
     */
    public static void serializeToJson(d_2 jGenerator, ApiUser$UserCounters object, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jGenerator.c();
        }
        jGenerator.a("albums", object.albums);
        jGenerator.a("subscriptions", object.subscriptions);
        jGenerator.a("notes", object.notes);
        jGenerator.a("online_friends", object.online_friends);
        jGenerator.a("user_videos", object.user_videos);
        jGenerator.a("groups", object.groups);
        jGenerator.a("videos", object.videos);
        jGenerator.a("photos", object.photos);
        jGenerator.a("friends", object.friends);
        jGenerator.a("followers", object.followers);
        jGenerator.a("pages", object.pages);
        jGenerator.a("audios", object.audios);
        jGenerator.a("mutual_friends", object.mutual_friends);
        if (writeStartAndEnd) {
            jGenerator.d();
        }
    }
}
