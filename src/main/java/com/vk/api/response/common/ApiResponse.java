/*
 * Base for API replies, holding the error and execute_errors fields they share; each subclass
 * supplies its typed payload through getPayload.
 */
package com.vk.api.response.common;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiError;

import java.util.ArrayList;

@JsonObject
public abstract class ApiResponse<T> {

    @JsonField(name = "error")
    public ApiError error;

    @JsonField(name = "execute_errors")
    public ArrayList<ApiError> executeErrors;

    public abstract T getPayload();

}
