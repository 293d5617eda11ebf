/*
 * A name request holding first and last name, a language and a status string, plus five constants
 * with status string values.
 */
package com.vk.api.model;

public class ApiNameRequest extends ApiObject {

    public static final String STATUS_PROCESSING = "processing";
    public static final String STATUS_SUCCESS = "success";
    public static final String STATUS_DECLINED = "declined";
    public static final String STATUS_WAS_ACCEPTED = "was_accepted";
    public static final String STATUS_WAS_DECLINED = "was_declined";

    public String first_name;
    public String last_name;
    public String lang;
    public String status;
}
