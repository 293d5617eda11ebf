/*
 * Messages payload: a count, a list of messages and a list of user profiles, with both lists null
 * when absent.
 */
package com.vk.api.response.chronicle;

import com.vk.api.model.ApiSecretMessage;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;

public class WrappedGetMessagesResponse$GetMessagesResponse {

    public int count;
    public ArrayList<ApiSecretMessage> messages;
    public ArrayList<ApiUser> profiles;
}
