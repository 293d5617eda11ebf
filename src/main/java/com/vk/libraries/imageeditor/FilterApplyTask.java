/*
 * Builds a filter chain on the thread that runs this task, then posts the chain, together with
 * this task, to the main thread inside a FilterTask.
 */
package com.vk.libraries.imageeditor;

import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.snapster.android.core.App;

class FilterApplyTask implements Runnable {

    final ImageEditorView view;
    final FilterBuilder builder;

    FilterApplyTask(final ImageEditorView view, final FilterBuilder builder) {
        this.view = view;
        this.builder = builder;
    }

    @Override
    public void run() {
        final FilterChain newFilter = builder.build();
        App.postOnMain(new FilterTask(this, newFilter));
    }

}
