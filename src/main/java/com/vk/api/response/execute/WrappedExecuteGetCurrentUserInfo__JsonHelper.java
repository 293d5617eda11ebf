package com.vk.api.response.execute;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedExecuteGetCurrentUserInfo__JsonHelper {
    /**
     * Same rules as the payload parser. A non-object value yields null, and a later duplicate key
     * overwrites an earlier one.
     */
    public static WrappedExecuteGetCurrentUserInfo parseFromJson(h jsonparser)
            throws IOException {
        WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo = new WrappedExecuteGetCurrentUserInfo();
        if(jsonparser.c() != l.START_OBJECT) {
            jsonparser.b();
            wrappedExecuteGetCurrentUserInfo = null;
        } else {
            while(jsonparser.a() != l.END_OBJECT) {
                String s = jsonparser.d();
                jsonparser.a();
                // The result is ignored. A key known neither here nor to ApiResponse__JsonHelper
                // is passed over without error.
                processSingleField(wrappedExecuteGetCurrentUserInfo, s, jsonparser);
                jsonparser.b();
            }
        }
        return wrappedExecuteGetCurrentUserInfo;
    }
    
    public static WrappedExecuteGetCurrentUserInfo parseFromJson(String jsonString)
            throws IOException {
        h jsonparser = a_2.a.a(jsonString);
        jsonparser.a();
        WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo = parseFromJson(jsonparser);
        return wrappedExecuteGetCurrentUserInfo;
    }
    
    /**
     * "response" is checked first, so ApiResponse__JsonHelper never sees it. Returns false only
     * when neither this class nor the base helper knows the key.
     */
    public static boolean processSingleField(WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo,
            String s, h jsonparser)
            throws IOException {
        boolean flag = true;
        if("response".equals(s))
            wrappedExecuteGetCurrentUserInfo.response = WrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo__JsonHelper
                    .parseFromJson(jsonparser);
        else
        if(!ApiResponse__JsonHelper.processSingleField(wrappedExecuteGetCurrentUserInfo, s, jsonparser))
            flag = false;
        return flag;
    }
    
    public static String serializeToJson(WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo)
            throws IOException {
        StringWriter stringwriter = new StringWriter();
        d_2 jsongenerator = a_2.a.a(stringwriter);
        serializeToJson(jsongenerator, wrappedExecuteGetCurrentUserInfo, true);
        jsongenerator.close();
        return stringwriter.toString();
    }
    
    public static void serializeToJson(d_2 jsongenerator,
            WrappedExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo, boolean flag)
            throws IOException {
        if(flag)
            jsongenerator.c();
        // A null response is omitted, and parsing such output leaves response null.
        if(wrappedExecuteGetCurrentUserInfo.response != null) {
            jsongenerator.a("response");
            WrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetCurrentUserInfo.response, true);
        }
        // The inherited fields are written with flag false, so they go into the same object as
        // "response", after it.
        ApiResponse__JsonHelper.serializeToJson(jsongenerator, wrappedExecuteGetCurrentUserInfo, false);
        if(flag)
            jsongenerator.d();
    }
}
