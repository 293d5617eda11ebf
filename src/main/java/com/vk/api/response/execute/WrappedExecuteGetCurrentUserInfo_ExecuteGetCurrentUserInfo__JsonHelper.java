package com.vk.api.response.execute;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.model.ApiAccountInfo__JsonHelper;
import com.vk.api.model.ApiUser__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo__JsonHelper {
    /**
     * Returns null, not an empty instance, when the current value is not START_OBJECT. Keys are
     * handled in order, so a repeated key overwrites the earlier value.
     */
    public static WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo parseFromJson(h jsonparser)
            throws IOException {
        WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo = new WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo();
        if(jsonparser.c() != l.START_OBJECT) {
            jsonparser.b();
            wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo = null;
        } else {
            while(jsonparser.a() != l.END_OBJECT) {
                String s = jsonparser.d();
                jsonparser.a();
                // The boolean result is ignored, so an unknown key is not an error and leaves both
                // fields untouched.
                processSingleField(wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo, s, jsonparser);
                jsonparser.b();
            }
        }
        return wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo;
    }
    
    public static WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo parseFromJson(String jsonString)
            throws IOException {
        h jsonparser = a_2.a.a(jsonString);
        jsonparser.a();
        WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo = parseFromJson(jsonparser);
        return wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo;
    }
    
    /**
     * Returns true only for the two known keys. JSON names differ from field names here:
     * "getAccountInfoResponse" fills accountInfo and "getUserResponse" fills user.
     */
    public static boolean processSingleField(WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo,
            String s, h jsonparser)
            throws IOException {
        boolean flag = true;
        if("getAccountInfoResponse".equals(s))
            wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.accountInfo = ApiAccountInfo__JsonHelper
                    .parseFromJson(jsonparser);
        else
        if("getUserResponse".equals(s))
            wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.user = ApiUser__JsonHelper
                    .parseFromJson(jsonparser);
        else
            flag = false;
        return flag;
    }
    
    public static String serializeToJson(WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo)
            throws IOException {
        StringWriter stringwriter = new StringWriter();
        d_2 jsongenerator = a_2.a.a(stringwriter);
        serializeToJson(jsongenerator, wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo, true);
        // The string is read from the writer only after the generator is closed.
        jsongenerator.close();
        return stringwriter.toString();
    }
    
    /**
     * A null field is omitted rather than written as null, so parsing the output leaves it null
     * again. With flag false, the calls at the start and end are skipped, for a caller that writes
     * the enclosing object itself.
     */
    public static void serializeToJson(d_2 jsongenerator,
            WrappedExecuteGetCurrentUserInfo$ExecuteGetCurrentUserInfo wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo,
            boolean flag)
            throws IOException {
        if(flag)
            jsongenerator.c();
        // Keys are written under the same names the parser expects, so output parses back into the
        // same fields.
        if(wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.accountInfo != null) {
            jsongenerator.a("getAccountInfoResponse");
            ApiAccountInfo__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.accountInfo, true);
        }
        if(wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.user != null) {
            jsongenerator.a("getUserResponse");
            ApiUser__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetCurrentUserInfo_ExecuteGetCurrentUserInfo.user, true);
        }
        if(flag)
            jsongenerator.d();
    }
}
