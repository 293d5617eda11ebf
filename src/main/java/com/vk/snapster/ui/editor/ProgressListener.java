/*
 * Shows a progress indicator with a title and message, or hides it.
 */
package com.vk.snapster.ui.editor;

interface ProgressListener {
    void hideProgress();

    void showProgress(String title, String message);
}
