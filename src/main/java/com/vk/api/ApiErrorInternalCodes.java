/*
 * Fixed integer codes for API failures detected on the client; all are zero or negative.
 */
package com.vk.api;

public final class ApiErrorInternalCodes {
    public static final int CANT_PARSE = -2;
    public static final int UNKNOWN_ERROR = 0;
    public static final int NETWORK_ERROR = -1;
    public static final int RETRIES_LIMIT_REACHED = -3;
}
