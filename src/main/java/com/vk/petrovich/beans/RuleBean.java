/*
 * A single rule: test and mods string lists plus a gender string.
 */
package com.vk.petrovich.beans;

import java.util.ArrayList;

public class RuleBean {
    public ArrayList<String> test;
    public ArrayList<String> mods;
    public String gender;
}
