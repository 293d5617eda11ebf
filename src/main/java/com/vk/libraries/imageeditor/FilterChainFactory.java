/*
 * Turns an ApiFilter, plus the editor state, source bitmap and strength it captured, into a
 * FilterChain for the editor view. Every chain starts with a PhotoEffectFilter that carries the
 * filter's curves and adjustment values. The second stage depends on device memory and on
 * preserveOriginal. When run through FilterApplyTask, build executes on that task's thread, so
 * decoding resource bitmaps through FilterLutCache happens there too.
 */
package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;

import com.vk.api.model.ApiFilter;
import com.vk.jni.Native;
import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.libraries.imageeditor.filter.effect.ColorCorrectionFilter;
import com.vk.libraries.imageeditor.filter.effect.NativeLutFilterOp;
import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;

class FilterChainFactory implements FilterBuilder {

    final ImageState state;
    final Bitmap bitmap;
    final float strength;
    final ApiFilter filter;
    final boolean preserveOriginal;

    FilterChainFactory(final ImageState state, final Bitmap bitmap, final float strength, final ApiFilter filter, final boolean preserveOriginal) {
        this.state = state;
        this.bitmap = bitmap;
        this.strength = strength;
        this.filter = filter;
        this.preserveOriginal = preserveOriginal;
    }

    @Override
    public FilterChain build() {
        final FilterChain filterChain = new FilterChain();

        final PhotoEffectFilter photoEffect = new PhotoEffectFilter(bitmap);
        // The same strength drives the photo effect and, in the low-memory branch, the lookup
        // stage, so both scale together.
        photoEffect.setIntensity(strength);
        photoEffect.setBlueCurve(filter.getBlueCurve());
        photoEffect.setMasterCurve(filter.getRgbCurve());
        photoEffect.setRedCurve(filter.getRedCurve());
        photoEffect.setGreenCurve(filter.getGreenCurve());
        photoEffect.setBrightness(filter.getBrightnessValue());
        photoEffect.setContrast(filter.getContrastValue());
        photoEffect.setFade(filter.getFadeValue());
        photoEffect.setTemperature(filter.getTemperatureValue());
        photoEffect.setTint(filter.getTintValue());
        photoEffect.setGrainLevel(filter.getGrainValue());
        photoEffect.setSharpness(filter.getSharpnessValue());
        photoEffect.setAutoEnhance(filter.getEnhance());
        photoEffect.setSaturation(filter.getSaturationValue());
        photoEffect.setVignetteIntensity(filter.getVignetteValue());
        filterChain.append(photoEffect);

        // The color correction stage is built only when the device is not low on memory and the
        // original is not preserved. Otherwise the bitmap FilterLutCache caches for this
        // preference list is wrapped in a NativeLutFilterOp. An empty preference key gives the
        // unmodified original resource here.
        if (!ImageRenderer.isLowMemory() && !preserveOriginal) {
            final ColorCorrectionFilter colorCorrectionFilter =
                    new ColorCorrectionFilter(FilterLutCache.getLookupBitmap(), Native.b(
                            filter.getColorPreferences(),
                            filter.getCurrentColorIndex(),
                            preserveOriginal
                    ));
            // The enabled flag is read from ImageState each time build runs, so a chain rebuilt
            // after toggling color correction reflects the current toggle.
            colorCorrectionFilter.setEnabled(state.colorCorrectionEnabled);
            colorCorrectionFilter.applyPreference(filter.getCurrentColor());
            filterChain.append(colorCorrectionFilter);
        }
        else {
            final NativeLutFilterOp lutFilterOp = new NativeLutFilterOp(FilterLutCache.getFilteredBitmap(filter.getColorPreferences()));
            lutFilterOp.setIntensity(strength);
            filterChain.append(lutFilterOp);
        }

        return filterChain;
    }

}
