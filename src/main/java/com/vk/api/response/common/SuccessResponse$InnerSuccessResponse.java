/*
 * Holds the integer read from the "success" field of the nested response object.
 */
package com.vk.api.response.common;

public class SuccessResponse$InnerSuccessResponse {
    public int success;
}
