/*
 * Rules for one part of a name: suffix rules and exception rules, each filled from the JSON key of
 * the same name.
 */
package com.vk.libraries.petrovich.beans;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class NameBean {
    @JsonField(name = "suffixes")
    public List<RuleBean> suffixes;
    @JsonField(name = "exceptions")
    public ArrayList<RuleBean> exceptions;
}
