/*
 * Observable.OnSubscribe for the share dialog. When an observable built from it is subscribed, it
 * casts the subscriber and lets the owning share dialog's exportImage produce values for it.
 */
package com.vk.snapster.ui.editor;

import rx.Observable;
import rx.Subscriber;

final class SubscriberStarter implements Observable.OnSubscribe {
    private final ShareDialog owner;

    private SubscriberStarter(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    public static Observable.OnSubscribe create(ShareDialog shareDialog) {
        return new SubscriberStarter(shareDialog);
    }

    @Override
    public void call(Object obj) {
        owner.exportImage((Subscriber) obj);
    }
}
