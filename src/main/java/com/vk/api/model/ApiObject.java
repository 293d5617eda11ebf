/*
 * Abstract base that holds an int id bound to the JSON key "id", with a getter and setter.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Object with id
 */
@JsonObject
public abstract class ApiObject {
    @JsonField(name = "id")
    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
