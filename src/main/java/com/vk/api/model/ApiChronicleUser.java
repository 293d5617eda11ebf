/*
 * Holds one boolean, following, bound to the JSON field of the same name.
 */
package com.vk.api.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ApiChronicleUser {

    @JsonField(name = "following")
    public boolean following;
}
