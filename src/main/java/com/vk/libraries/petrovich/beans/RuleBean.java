/*
 * One rule: an optional gender, the strings read from the "test" key, and the strings read from
 * the "mods" key.
 */
package com.vk.libraries.petrovich.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class RuleBean {
    @JsonField(name="gender")
    public String gender;

    @JsonField(name = "test")
    public ArrayList<String> tests;

    @JsonField(name = "mods")
    public ArrayList<String> mods;
}
