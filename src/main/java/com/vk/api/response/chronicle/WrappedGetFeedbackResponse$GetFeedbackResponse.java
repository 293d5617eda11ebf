/*
 * Holds one page of notifications with their profiles, a count and the next-page cursor;
 * postprocess filters and prepares the notifications once parsing is done.
 */
package com.vk.api.response.chronicle;

import com.vk.api.model.ApiNotification;
import com.vk.api.model.ApiUser;

import java.util.ArrayList;
import java.util.ListIterator;

public class WrappedGetFeedbackResponse$GetFeedbackResponse {

	public String next_from;

	public int count;
	
	public ArrayList<ApiUser> profiles;

	public ArrayList<ApiNotification> notifications;

	// Drops notifications of unsupported types and precompiles the rest.
	WrappedGetFeedbackResponse$GetFeedbackResponse postprocess() {
		if(notifications!=null && notifications.size()>0)
		{
			// A ListIterator lets unsupported notifications be removed during the walk without a
			// ConcurrentModificationException; each kept one is precompiled.
			ListIterator<ApiNotification> i = notifications.listIterator();
			while(i.hasNext())
			{
				ApiNotification notification = i.next();
				if(!ApiNotification.supportedTypes.contains(notification.type))
				{
					i.remove();
					continue;
				}
				notification.precompileNotification();
			}
		}
		return this;
	}
}
