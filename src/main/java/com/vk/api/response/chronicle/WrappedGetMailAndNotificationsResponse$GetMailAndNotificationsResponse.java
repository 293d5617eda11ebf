/*
 * Carries two separately parsed payloads, one for feedback and one for messages, and either may be
 * null.
 */
package com.vk.api.response.chronicle;

public class WrappedGetMailAndNotificationsResponse$GetMailAndNotificationsResponse {

    public WrappedGetFeedbackResponse$GetFeedbackResponse getFeedbackResponse;
    public WrappedGetMessagesResponse$GetMessagesResponse getMessagesResponse;
}
