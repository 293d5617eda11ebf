/*
 * Holder for the single sid string returned by a signup reply.
 */
package com.vk.api.response.auth;

public class WrappedSignupResponse$SignupResponse {
   public String sid;
}
