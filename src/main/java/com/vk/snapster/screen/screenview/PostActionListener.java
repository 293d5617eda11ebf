package com.vk.snapster.screen.screenview;

/**
 * Actions of the public post screen (PostPublicView).
 */
public interface PostActionListener {
    void onDescriptionChanged(String description);

    void onShare();

    void onFacebookShare();

    void onTwitterShare();

    void onInstagramShare();
}
