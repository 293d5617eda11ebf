/*
 * Reuses HistogramData instances through a concurrent queue, so obtain and recycle can be called
 * from different threads.
 */
package com.vk.libraries.imageeditor.view;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Pool for reusing {@link HistogramData} instances.
 */
class HistogramDataPool {

    private final ConcurrentLinkedQueue<HistogramData> pool = new ConcurrentLinkedQueue<HistogramData>();

    public HistogramData obtain() {
        HistogramData data = pool.poll();
        if (data == null) {
            // A new instance starts with all-zero arrays, while a reused one is reset to
            // HistogramView.bins.
            data = new HistogramData();
        } else {
            data.reset();
        }
        return data;
    }

    /**
     * Nothing prevents adding the same instance twice, and a null argument is rejected by the
     * queue.
     */
    public void recycle(HistogramData color) {
        pool.add(color);
    }
}
