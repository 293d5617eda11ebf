/*
 * Plain holder for the secret and token strings of a password-change reply.
 */
package com.vk.api.response.account;

public class WrappedChangePasswordResponse$ChangePasswordResponse {
   public String secret;
   public String token;
}
