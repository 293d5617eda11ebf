/*
 * Media scanner client for the share dialog whose connect and scan-complete callbacks both do
 * nothing, so a finished scan triggers no further action.
 */
package com.vk.snapster.ui.editor;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {
    final ShareDialog owner;

    MediaScanCallback(ShareDialog shareDialog) {
        owner = shareDialog;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
