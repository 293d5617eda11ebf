package com.vk.api.response.execute;

import com.b.a.a.d_2;
import com.b.a.a.h;
import com.b.a.a.l;
import com.c.a.a.a_2;
import com.vk.api.response.common.ApiResponse__JsonHelper;

import java.io.IOException;
import java.io.StringWriter;

public final class WrappedExecuteGetExplore__JsonHelper {
    /**
     * A non-object value yields null. Unknown keys are ignored and duplicates overwrite.
     */
    public static WrappedExecuteGetExplore parseFromJson(h jsonparser)
            throws IOException {
        WrappedExecuteGetExplore wrappedExecuteGetExplore = new WrappedExecuteGetExplore();
        if(jsonparser.c() != l.START_OBJECT) {
            jsonparser.b();
            wrappedExecuteGetExplore = null;
        } else {
            while(jsonparser.a() != l.END_OBJECT) {
                String s = jsonparser.d();
                jsonparser.a();
                processSingleField(wrappedExecuteGetExplore, s, jsonparser);
                jsonparser.b();
            }
        }
        return wrappedExecuteGetExplore;
    }
    
    public static WrappedExecuteGetExplore parseFromJson(String jsonString)
            throws IOException {
        h jsonparser = a_2.a.a(jsonString);
        jsonparser.a();
        WrappedExecuteGetExplore wrappedExecuteGetExplore = parseFromJson(jsonparser);
        return wrappedExecuteGetExplore;
    }
    
    public static boolean processSingleField(WrappedExecuteGetExplore wrappedExecuteGetExplore,
            String s, h jsonparser)
            throws IOException {
        boolean flag = true;
        // "response" is matched before the inherited fields, so the base helper never handles it.
        // Returns false only if neither knows the key.
        if("response".equals(s))
            wrappedExecuteGetExplore.response = WrappedExecuteGetExplore_ExecuteGetExplore__JsonHelper
                    .parseFromJson(jsonparser);
        else
        if(!ApiResponse__JsonHelper.processSingleField(wrappedExecuteGetExplore, s, jsonparser))
            flag = false;
        return flag;
    }
    
    public static String serializeToJson(WrappedExecuteGetExplore wrappedExecuteGetExplore)
            throws IOException {
        StringWriter stringwriter = new StringWriter();
        d_2 jsongenerator = a_2.a.a(stringwriter);
        serializeToJson(jsongenerator, wrappedExecuteGetExplore, true);
        jsongenerator.close();
        return stringwriter.toString();
    }
    
    public static void serializeToJson(d_2 jsongenerator,
            WrappedExecuteGetExplore wrappedExecuteGetExplore, boolean flag)
            throws IOException {
        if(flag)
            jsongenerator.c();
        // Omitted when null, so a parsed copy of the output also has a null response.
        if(wrappedExecuteGetExplore.response != null) {
            jsongenerator.a("response");
            WrappedExecuteGetExplore_ExecuteGetExplore__JsonHelper.serializeToJson(jsongenerator,
                    wrappedExecuteGetExplore.response, true);
        }
        // Passed false so the inherited fields share the object opened above, following
        // "response".
        ApiResponse__JsonHelper.serializeToJson(jsongenerator, wrappedExecuteGetExplore, false);
        if(flag)
            jsongenerator.d();
    }
}
