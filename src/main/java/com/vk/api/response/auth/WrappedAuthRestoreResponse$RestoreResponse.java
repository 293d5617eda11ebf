/*
 * Holder for the int success value and sid string of a restore reply.
 */
package com.vk.api.response.auth;

public class WrappedAuthRestoreResponse$RestoreResponse {
   public int success;
   public String sid;
}
