/*
 * Two lists of RuleBean for one kind of name: suffixes and exceptions.
 */
package com.vk.petrovich.beans;

import java.util.ArrayList;
import java.util.List;

public class NameBean {
    public List<RuleBean> suffixes;
    public ArrayList<RuleBean> exceptions;
}
