/*
 * Root of the rule data: one NameBean per name part, left null when its key is missing from the
 * JSON.
 */
package com.vk.libraries.petrovich.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RootBean {
    @JsonField(name = "middlename")
    public NameBean middleName;
    @JsonField(name = "lastname")
    public NameBean lastName;
    @JsonField(name = "firstname")
    public NameBean firstName;
}
