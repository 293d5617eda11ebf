/*
 * Holds link preview fields, each a nullable string, on top of ApiObject.
 */
package com.vk.api.model;

public class ApiLink extends ApiObject {

    public String description;
    public String title;
    public String image_src;
    public String url;
}
