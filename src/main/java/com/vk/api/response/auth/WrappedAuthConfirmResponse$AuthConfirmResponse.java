/*
 * Holder for the integer uid and success values of a confirmation reply.
 */
package com.vk.api.response.auth;

public class WrappedAuthConfirmResponse$AuthConfirmResponse {
   public int uid;
   public int success;
}
