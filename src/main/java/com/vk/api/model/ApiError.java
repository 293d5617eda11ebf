/*
 * Plain data holder for an API error response, filled and written by its JSON mapper under the
 * snake_case key in each annotation.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApiError {
    @JsonField(name = "captcha_img")
    public String captchaImg;
    @JsonField(name = "captcha_sid")
    public String captchaSid;
    /**
     * Primitive, so a response without error_code leaves it at 0.
     */
    @JsonField(name = "error_code")
    public int errorCode;
    @JsonField(name = "error_msg")
    public String errorMsg;
    @JsonField(name = "error_text")
    public String errorText;
    @JsonField(name = "redirect_uri")
    public String redirectUri;
}
