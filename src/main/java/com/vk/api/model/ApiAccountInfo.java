/*
 * Plain holder for one account flag, read from JSON key "https_required".
 */
package com.vk.api.model;

public class ApiAccountInfo {
    public boolean https_required;
}
