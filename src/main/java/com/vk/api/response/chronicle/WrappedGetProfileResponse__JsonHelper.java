package com.vk.api.response.chronicle;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Top-level profile wrapper. "response" goes to the payload helper, whose postprocess may call
 * UserLoader.load during parsing.
 */
public final class WrappedGetProfileResponse__JsonHelper
{
    public static WrappedGetProfileResponse parseFromJson(h jp)
        throws IOException
    {
        WrappedGetProfileResponse instance = new WrappedGetProfileResponse();
        // Non-object input gives null.
        if (jp.c() != l.START_OBJECT)
        {
            jp.b();
            return null;
        }
        for (; jp.a() != l.END_OBJECT; jp.b())
        {
            String fieldName = jp.d();
            jp.a();
            // The boolean result is dropped, so keys that neither this helper nor the base helper
            // handles do not fail the parse.
            processSingleField(instance, fieldName, jp);
        }

        return instance;
    }

    public static WrappedGetProfileResponse parseFromJson(String jsonString)
        throws IOException
    {
        h jp = a_2.a.a(jsonString);
        jp.a();
        return parseFromJson(jp);
    }

    public static boolean processSingleField(WrappedGetProfileResponse instance, String fieldName, h jp)
        throws IOException
    {
        if ("response".equals(fieldName))
        {
            instance.response = WrappedGetProfileResponse_GetProfileResponse__JsonHelper.parseFromJson(jp);
            return true;
        } else
        {
            // All keys other than "response" go to ApiResponse__JsonHelper.
            return ApiResponse__JsonHelper.processSingleField(instance, fieldName, jp);
        }
    }

    public static String serializeToJson(WrappedGetProfileResponse instance)
        throws IOException
    {
        StringWriter sw = new StringWriter();
        d_2 jgen = a_2.a.a(sw);
        serializeToJson(jgen, instance, true);
        jgen.close();
        return sw.toString();
    }

    public static void serializeToJson(d_2 jgen, WrappedGetProfileResponse instance, boolean writeStartAndEnd)
        throws IOException
    {
        if (writeStartAndEnd)
        {
            jgen.c();
        }
        if (instance.response != null)
        {
            jgen.a("response");
            WrappedGetProfileResponse_GetProfileResponse__JsonHelper.serializeToJson(jgen, instance.response, true);
        }
        // Base fields are appended inside the same object because writeStartAndEnd is false.
        ApiResponse__JsonHelper.serializeToJson(jgen, instance, false);
        if (writeStartAndEnd)
        {
            jgen.d();
        }
    }
}
