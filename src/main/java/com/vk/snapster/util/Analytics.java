/*
 * Holds a single Google Analytics tracker and sends back-navigation events to it. initAnalytics
 * must run first, because the send methods dereference the static tracker.
 */
package com.vk.snapster.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {
	public static GoogleAnalytics analytics;
	public static Tracker tracker;

	public static void sendBackButtonEvent() {
		tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Navigation Back")
						.setAction("button")
						.build()
		);
	}

	public static void initAnalytics(Context appContext) {
		Analytics.analytics = GoogleAnalytics.getInstance(appContext);
		// Batches hits and dispatches them every 1800 seconds.
		Analytics.analytics.setLocalDispatchPeriod(1800);
		Analytics.tracker = analytics.newTracker("UA-XXXXXXXX-X");
		tracker.enableAutoActivityTracking(true);
	}

	/**
	 * Shares the button event's category; only the action differs.
	 */
	public static void sendBackSwipeEvent() {
		tracker.send(new HitBuilders.EventBuilder()
						.setCategory("Navigation Back")
						.setAction("swipe")
						.build()
		);
	}
}
