/*
 * Hosts the per-color correction panel: a horizontal swatch list of the image's color preferences,
 * a hue adjuster, and four seek bars (saturation, luminance, threshold, smoothness) whose labels
 * reset their values. Each helper listener keeps a reference back to this view and reaches shared
 * state through controller.getImageState().getSettings() and through the filter from
 * getColorCorrectionFilter. Seek bars write into the current ApiColorPreference and push it to the
 * filter. updateControls works the other way and moves the controls to a preference's values.
 * show() starts a background bitmap load, and refreshPreview needs that bitmap before it can open
 * the color picker in the container.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vk.api.model.ApiColorPreference;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.libraries.imageeditor.filter.effect.ColorCorrectionFilter;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.filter.LongPressTouchListener;
import com.vk.snapster.ui.view.VkSeekBar;

import java.util.Iterator;

public class ColorEditorView extends FrameLayout {
    /**
     * Supplies image state, filter chain, bitmap and preview refresh. It is null until init runs,
     * so init must come before any listener fires or show is called.
     */
    EditorCallback controller;
    private FrameLayout container;
    private ColorAdjusterView colorAdjuster;
    private TextView luminanceLabel;
    private VkSeekBar luminanceSeek;
    private TextView saturationLabel;
    private VkSeekBar saturationSeek;
    private TextView smoothnessLabel;
    private VkSeekBar smoothnessSeek;
    private View stubView;
    /**
     * Written by LoadPreviewRunnable from a background task. It stays null from show() until that
     * load finishes, and refreshPreview does nothing in the meantime.
     */
    Bitmap sourceBitmap;
    SwatchAdapter swatchAdapter;
    RecyclerView swatchList;
    private TextView thresholdLabel;
    private VkSeekBar thresholdSeek;

    /**
     * Must be called once after construction, because the constructor inflates nothing and
     * setupViews needs the container and controller that this call sets.
     */
    public void init(EditorCallback cb, FrameLayout c) {
        this.controller = cb;
        this.container = c;
        setupViews();
    }

    private void setupViews() {
        // Inflation into this view comes first because every findViewById below looks up children
        // of the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_editor_colors, this);
        this.swatchList = (RecyclerView) findViewById(R.id.rv_colors);
        this.stubView = findViewById(R.id.image_stub);
        // The stub over the image is as tall as the shortest screen side. Its touches go to
        // ImageTouchCallback: a long press compares against the unfiltered image and a tap toggles
        // the swatches.
        this.stubView.getLayoutParams().height = ScreenUtils.getShortestScreenSide();
        this.stubView.setOnTouchListener(new LongPressTouchListener(new ImageTouchCallback(this)));
        this.colorAdjuster = (ColorAdjusterView) findViewById(R.id.color_adjuster);
        this.saturationLabel = setLabel(R.id.tv_color_saturation, R.string.saturation);
        this.luminanceLabel = setLabel(R.id.tv_color_luminance, R.string.luminance);
        this.thresholdLabel = setLabel(R.id.tv_color_threshold, R.string.threshold);
        this.smoothnessLabel = setLabel(R.id.tv_color_smoothness, R.string.smoothness);
        this.saturationSeek = (VkSeekBar) findViewById(R.id.sb_color_saturation);
        this.luminanceSeek = (VkSeekBar) findViewById(R.id.sb_color_luminance);
        this.thresholdSeek = (VkSeekBar) findViewById(R.id.sb_color_threshold);
        this.smoothnessSeek = (VkSeekBar) findViewById(R.id.sb_color_smoothness);
        setupSwatchList();
        setupColorListeners();
        setupSaturationListeners();
        setupLuminanceListeners();
        setupThresholdListeners();
        setupSmoothnessListeners();
        // The controls get their first values from the current color only through this main-thread
        // post, 300 ms after setup.
        App.postOnMainDelayed(new ShowColorsRunnable(this), 300L);
    }

    private TextView setLabel(int id, int stringId) {
        TextView tv = (TextView) findViewById(id);
        tv.setText(stringId);
        return tv;
    }

    private void setupSwatchList() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        // The swatches scroll sideways.
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        llm.scrollToPosition(0);
        this.swatchList.setHasFixedSize(true);
        this.swatchList.setLayoutManager(llm);
        // The adapter reads the color list from the controller on every bind, so
        // notifyDataSetChanged after a settings change is what keeps it in step.
        this.swatchAdapter = new SwatchAdapter(this);
        this.swatchAdapter.setSelectionListener(new SwatchSelectListener(this));
        this.swatchList.setAdapter(this.swatchAdapter);
    }

    private void setupColorListeners() {
        this.colorAdjuster.setColorListener(new HueChangeCallback(this));
        this.colorAdjuster.setDownUpListener(new ColorCorrectionTouchCallback(this));
    }

    private void setupSaturationListeners() {
        this.saturationLabel.setOnClickListener(new SaturationResetListener(this));
        this.saturationSeek.setOnSeekBarChangeListener(new SaturationSeekListener(this));
    }

    private void setupLuminanceListeners() {
        this.luminanceLabel.setOnClickListener(new LuminanceResetListener(this));
        this.luminanceSeek.setOnSeekBarChangeListener(new LuminanceSeekListener(this));
    }

    private void setupThresholdListeners() {
        this.thresholdLabel.setOnClickListener(new ThresholdResetListener(this));
        this.thresholdSeek.setOnSeekBarChangeListener(new ThresholdSeekListener(this));
    }

    private void setupSmoothnessListeners() {
        this.smoothnessLabel.setOnClickListener(new SmoothnessResetListener(this));
        this.smoothnessSeek.setOnSeekBarChangeListener(new SmoothnessSeekListener(this));
    }

    /**
     * Converts each stored value to a seek bar position. Saturation, luminance and smoothness go
     * through CurveMath.inverseMid over their min..max ranges, and threshold goes through
     * toLinearValue to undo the gamma step. The final rebind moves the selected-color mark to the
     * current index.
     */
    void updateControls(ApiColorPreference preference) {
        this.colorAdjuster.setSelectedHue(preference.getHueDegrees());
        this.saturationSeek.setValue(CurveMath.inverseMid(preference.getClampedSaturation(), ApiColorPreference.saturationMin, ApiColorPreference.saturationMax));
        this.luminanceSeek.setValue(CurveMath.inverseMid(preference.getClampedLuminance(), ApiColorPreference.luminanceMin, ApiColorPreference.luminanceMax));
        this.thresholdSeek.setValue(toLinearValue(preference.getClampedThreshold()));
        this.smoothnessSeek.setValue(CurveMath.inverseMid(preference.getClampedSmoothing(), ApiColorPreference.smoothingMin, ApiColorPreference.smoothingMax));
        this.swatchAdapter.notifyDataSetChanged();
    }

    // Inverse of applyGamma: maps a threshold back to a seek bar position.
    private float toLinearValue(float interpolatedThreshold) {
        // Raises the threshold's fraction of thresholdMax to about 0.556, the reciprocal of the
        // 1.8 used in applyGamma, and then maps the result back through inverseMid. For example, a
        // fraction of 0.25 becomes about 0.463, and 0.463 raised to 1.8 gives 0.25 again. Unlike
        // applyGamma, this does not clamp the fraction to 0..1.
        return CurveMath.inverseMid(((float) Math.pow((double) (interpolatedThreshold / ApiColorPreference.thresholdMax), 0.5555555820465088d)) * ApiColorPreference.thresholdMax, ApiColorPreference.thresholdMin, ApiColorPreference.thresholdMax);
    }

    /**
     * Returns null when the controller has no filter chain or the chain has no
     * ColorCorrectionFilter. Every caller checks for null and then skips the filter update.
     */
    final ColorCorrectionFilter getColorCorrectionFilter() {
        FilterChain c = this.controller.getFilterHolder();
        if (c != null) {
            ColorCorrectionFilter f = (ColorCorrectionFilter) c.findFilter(ColorCorrectionFilter.class);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    // Maps a seek bar position to a threshold through a gamma curve.
    float applyGamma(float progressValue) {
        // Interpolates the position into thresholdMin..thresholdMax, divides by thresholdMax and
        // clamps to 0..1. It then raises that to 1.8 and scales back by thresholdMax. For example,
        // a fraction of 0.5 becomes about 0.287, so the lower part of the bar covers the small
        // thresholds.
        return (float) (Math.pow((double) Math.min(1.0f, Math.max(0.0f, CurveMath.interpolateMid(progressValue, ApiColorPreference.thresholdMin, ApiColorPreference.thresholdMax) / ApiColorPreference.thresholdMax)), 1.7999999523162842d) * ApiColorPreference.thresholdMax);
    }

    /**
     * Returns the first color in the applied preset whose red, green and blue are each nearly
     * equal to the given color's, and the reset listeners use it as that color's preset baseline.
     * Returns null when no preset is applied, when the preset has no color list, or when nothing
     * matches.
     */
    ApiColorPreference findMatchingPreference(ApiColorPreference currentPreference) {
        ApiFilterWrapper wrapper = this.controller.getImageState().getFilterWrapper();
        if (!(wrapper == null || wrapper.preset.getColorPreferences() == null)) {
            Iterator it = wrapper.preset.getColorPreferences().iterator();
            while (it.hasNext()) {
                ApiColorPreference p = (ApiColorPreference) it.next();
                if (CurveMath.isNearlyEqual(currentPreference.getRed(), p.getRed()) && CurveMath.isNearlyEqual(currentPreference.getGreen(), p.getGreen()) && CurveMath.isNearlyEqual(currentPreference.getBlue(), p.getBlue())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Moves every control to the current color's values; the reset listeners call this after
     * changing one value.
     */
    final void refreshSwatches() {
        updateControls(this.controller.getImageState().getSettings().getCurrentColor());
    }

    /**
     * Opens the color picker only when the bitmap loaded by show() is present and not recycled.
     * The swatch list is hidden while the picker is on top, and ColorEditorCallback closes the
     * picker again through clearPreview.
     */
    final void refreshPreview() {
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.swatchList.setVisibility(View.GONE);
            this.container.addView(new ColorPickerView(getContext(), this.sourceBitmap, new ColorEditorCallback(this)));
        }
    }

    /**
     * Removes every child of the container, not only the picker that refreshPreview added.
     */
    public void clearPreview() {
        this.swatchList.setVisibility(View.VISIBLE);
        this.container.removeAllViews();
    }

    /**
     * Controls are synced before the load starts. The old bitmap is dropped so that refreshPreview
     * cannot open a picker on it before the new one arrives.
     */
    public void show() {
        this.swatchList.setVisibility(View.VISIBLE);
        refreshSwatches();
        this.controller.setLoading(true);
        this.sourceBitmap = null;
        App.runInBackground(new LoadPreviewRunnable(this));
    }

    public ColorEditorView(Context context) {
        super(context);
    }
}
