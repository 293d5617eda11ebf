/*
 * Collects slider values and four tone curves through setters and passes them all, with intensity,
 * to a single Native.a call on each frame. Each curve goes through ApiFilter.curveToPoints on
 * every apply call. Sharpness is rescaled by ApiFilter.scaleForDisplay for the frame's width and
 * height, while the other values pass as stored. Only apply holds the instance lock.
 */
package com.vk.libraries.imageeditor.filter.effect;

import android.graphics.Bitmap;

import com.vk.api.model.ApiFilter;
import com.vk.jni.Native;
import com.vk.libraries.imageeditor.filter.FilterOp;

import java.util.ArrayList;

/**
 * The sliders and curves of a filter, computed by the same Native call as the export
 * (ImageRenderer.applyFilter).
 */
public class PhotoEffectFilter extends FilterOp {

    private final Bitmap base;
    /**
     * Slider values start at 0 until their setter is called.
     */
    private float brightness;
    private float contrast;
    private float fade;
    private float temperature;
    private float tint;
    private float saturation;
    private float grain;
    private float sharpness;
    private float enhance;
    private float vignette;
    /**
     * Each curve starts as ApiFilter.defaultCurve(), so a filter that never receives a curve still
     * passes one.
     */
    private ArrayList<Integer> masterCurve = ApiFilter.defaultCurve();
    private ArrayList<Integer> redCurve = ApiFilter.defaultCurve();
    private ArrayList<Integer> greenCurve = ApiFilter.defaultCurve();
    private ArrayList<Integer> blueCurve = ApiFilter.defaultCurve();

    /**
     * base is the picture the chain works on (the preview); enhance and sharpen read their input
     * from the frame itself, which is that picture.
     */
    public PhotoEffectFilter(final Bitmap base) {
        this.base = base;
    }

    public void setBrightness(final float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(final float contrast) {
        this.contrast = contrast;
    }

    public void setFade(final float fade) {
        this.fade = fade;
    }

    public void setTemperature(final float temperature) {
        this.temperature = temperature;
    }

    public void setTint(final float tint) {
        this.tint = tint;
    }

    public void setSaturation(final float saturation) {
        this.saturation = saturation;
    }

    public void setGrainLevel(final float grain) {
        this.grain = grain;
    }

    public void setSharpness(final float sharpness) {
        this.sharpness = sharpness;
    }

    public void setAutoEnhance(final float enhance) {
        this.enhance = enhance;
    }

    public void setVignetteIntensity(final float vignette) {
        this.vignette = vignette;
    }

    public void setMasterCurve(final ArrayList<Integer> curve) {
        // Stores whatever ApiFilter.copyCurve returns for the given curve.
        masterCurve = ApiFilter.copyCurve(curve);
    }

    public void setRedCurve(final ArrayList<Integer> curve) {
        redCurve = ApiFilter.copyCurve(curve);
    }

    public void setGreenCurve(final ArrayList<Integer> curve) {
        greenCurve = ApiFilter.copyCurve(curve);
    }

    public void setBlueCurve(final ArrayList<Integer> curve) {
        blueCurve = ApiFilter.copyCurve(curve);
    }

    @Override
    public synchronized void apply(final Bitmap bitmap) {
        // The argument order differs from the field order: saturation comes before fade, and the
        // curves go red, green, blue, then master. The second argument is true only when the
        // longer side exceeds 600 px; for example, 1080x720 gives true and 600x400 gives false.
        // The third argument is always null.
        Native.a(bitmap,
                Math.max(bitmap.getWidth(), bitmap.getHeight()) > 600,
                null,
                brightness,
                contrast,
                saturation,
                fade,
                temperature,
                tint,
                vignette,
                ApiFilter.scaleForDisplay(sharpness, bitmap.getWidth(), bitmap.getHeight()),
                enhance,
                grain,
                intensity,
                ApiFilter.curveToPoints(redCurve),
                ApiFilter.curveToPoints(greenCurve),
                ApiFilter.curveToPoints(blueCurve),
                ApiFilter.curveToPoints(masterCurve));
    }

}
