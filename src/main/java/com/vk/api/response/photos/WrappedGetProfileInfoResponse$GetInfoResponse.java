/*
 * Profile details payload; each field comes from its own JSON key, and nameRequest comes from
 * name_request.
 */
package com.vk.api.response.photos;

import com.vk.api.model.ApiNameRequest;

public class WrappedGetProfileInfoResponse$GetInfoResponse {
    public int sex;
    public String screen_name;
    public String first_name;
    public String last_name;
    public ApiNameRequest nameRequest;
    public String status;
    public String phone;
}
