/*
 * Drives a histogram transition frame by frame by blending each channel from one data set to
 * another into the view's displayed histogram, then redrawing.
 */
package com.vk.libraries.imageeditor.view;

import android.animation.ValueAnimator;

class HistogramAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HistogramView owner;
    final HistogramData from;
    final HistogramData to;

    HistogramAnimatorUpdateListener(HistogramView histogramView, HistogramData histogramData, HistogramData histogramData1) {
        this.owner = histogramView;
        this.from = histogramData;
        this.to = histogramData1;
    }

    /**
     * Linear blend truncated to int; a fraction of 0.25 between 100 and 200 gives 125. end and out
     * must be at least as long as start.
     */
    private void blend(int[] start, int[] end, int[] out, float fraction) {
        for (int i = 0; i < start.length; i++) {
            out[i] = (int)(fraction * end[i] + (1.0F - fraction) * start[i]);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator that produces Float values.
        float progress = (Float) valueAnimator.getAnimatedValue();
        blend(this.from.rgbCurve, this.to.rgbCurve, this.owner.histogram.rgbCurve, progress);
        blend(this.from.redCurve, this.to.redCurve, this.owner.histogram.redCurve, progress);
        blend(this.from.greenCurve, this.to.greenCurve, this.owner.histogram.greenCurve, progress);
        blend(this.from.blueCurve, this.to.blueCurve, this.owner.histogram.blueCurve, progress);
        this.owner.invalidate();
    }
}
