/*
 * Rule sets for the firstname, middlename and lastname parts, each null until assigned.
 */
package com.vk.petrovich.beans;

public class RootBean {
    public NameBean firstname;
    public NameBean middlename;
    public NameBean lastname;
}
