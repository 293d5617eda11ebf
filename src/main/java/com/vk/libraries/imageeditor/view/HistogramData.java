/*
 * Fixed-size holder for four 256-entry histogram arrays: combined RGB, red, green and blue.
 */
package com.vk.libraries.imageeditor.view;

/**
 * Preallocated pack of curves.
 */
class HistogramData {

    final int[] rgbCurve = new int[256];
    final int[] redCurve = new int[256];
    final int[] greenCurve = new int[256];
    final int[] blueCurve = new int[256];

    /**
     * Fills every channel with HistogramView.bins, which must hold at least 256 entries.
     */
    public void reset() {
        System.arraycopy(HistogramView.bins, 0, rgbCurve, 0, 256);
        System.arraycopy(HistogramView.bins, 0, redCurve, 0, 256);
        System.arraycopy(HistogramView.bins, 0, greenCurve, 0, 256);
        System.arraycopy(HistogramView.bins, 0, blueCurve, 0, 256);
    }

    /**
     * Overwrites all four channels with copies of the source's arrays; the arrays themselves are
     * not shared.
     */
    public void copyFrom(HistogramData source) {
        System.arraycopy(source.rgbCurve, 0, rgbCurve, 0, 256);
        System.arraycopy(source.redCurve, 0, redCurve, 0, 256);
        System.arraycopy(source.greenCurve, 0, greenCurve, 0, 256);
        System.arraycopy(source.blueCurve, 0, blueCurve, 0, 256);
    }
}
