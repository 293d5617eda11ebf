package com.vk.api.model;

import com.b.a.a.e_2;
import com.b.a.a.i;
import com.b.a.a.m;
import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class ApiError$$JsonObjectMapper extends JsonMapper<ApiError> {
    @Override
    public ApiError parse(i jp) throws IOException {
        ApiError instance = new ApiError();
        if (jp.c() == null) {
            jp.a();
        }

        // Anything other than a JSON object yields null.
        if (jp.c() != m.START_OBJECT) {
            jp.b();
            return null;
        } else {
            while (jp.a() != m.END_OBJECT) {
                String fieldName = jp.d();
                jp.a();
                this.parseField(instance, fieldName, jp);
                jp.b();
            }

            return instance;
        }
    }

    @Override
    public void parseField(ApiError instance, String fieldName, i jp) throws IOException {
        // Unknown field names are ignored.
        if ("captcha_img".equals(fieldName)) {
            instance.captchaImg = jp.a((String) null);
        } else if ("captcha_sid".equals(fieldName)) {
            instance.captchaSid = jp.a((String) null);
        } else if ("error_code".equals(fieldName)) {
            instance.errorCode = jp.m();
        } else if ("error_msg".equals(fieldName)) {
            instance.errorMsg = jp.a((String) null);
        } else if ("error_text".equals(fieldName)) {
            instance.errorText = jp.a((String) null);
        } else if ("redirect_uri".equals(fieldName)) {
            instance.redirectUri = jp.a((String) null);
        }

    }

    @Override
    public void serialize(ApiError object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jgen.c();
        }

        // Null strings are left out of the output, so they stay null after a round trip.
        if (object.captchaImg != null) {
            jgen.a("captcha_img", object.captchaImg);
        }

        if (object.captchaSid != null) {
            jgen.a("captcha_sid", object.captchaSid);
        }

        // Always written, so an unset code appears as 0.
        jgen.a("error_code", object.errorCode);
        if (object.errorMsg != null) {
            jgen.a("error_msg", object.errorMsg);
        }

        if (object.errorText != null) {
            jgen.a("error_text", object.errorText);
        }

        if (object.redirectUri != null) {
            jgen.a("redirect_uri", object.redirectUri);
        }

        if (writeStartAndEnd) {
            jgen.d();
        }

    }
}
