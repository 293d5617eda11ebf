/*
 * Shows the basic adjustment sliders, enhance through grain, plus a filter intensity bar, below an
 * image placeholder. setEditorCallback stores the callback and then inflates and wires the layout,
 * so it must come before syncWithFilter or getFilterIntensitySeekBar. Each adjustment row has two
 * listeners. The seek listener maps the bar position into the image state's adjustments and the
 * photo effect filter. The label click listener resets the value and calls syncWithFilter, which
 * maps the stored adjustments back into bar positions.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;
import com.vk.snapster.android.filter.LongPressTouchListener;
import com.vk.snapster.ui.view.VkSeekBar;

public class BasicSettingsView extends FrameLayout {

    /**
     * Package-visible so the seek, reset and image stub listeners can reach the image state, the
     * filter chain and the preview.
     */
    EditorCallback editorCallback;

    private ScrollView scrollView;

    /**
     * Exposed through getFilterIntensitySeekBar; this class attaches no listener to it.
     */
    private VkSeekBar filterIntensitySeekBar;

    private TextView enhanceLabel;
    private TextView brightnessLabel;
    private TextView contrastLabel;
    private TextView saturationLabel;
    private TextView fadeLabel;
    private TextView warmthLabel;
    private TextView tintLabel;
    private TextView vignetteLabel;
    private TextView sharpnessLabel;
    private TextView grainLabel;

    private VkSeekBar enhanceSeekBar;
    private VkSeekBar brightnessSeekBar;
    private VkSeekBar contrastSeekBar;
    private VkSeekBar saturationSeekBar;
    private VkSeekBar fadeSeekBar;
    private VkSeekBar warmthSeekBar;
    private VkSeekBar tintSeekBar;
    private VkSeekBar vignetteSeekBar;
    private VkSeekBar sharpnessSeekBar;
    private VkSeekBar grainSeekBar;

    /**
     * Touches on it pass through LongPressTouchListener to ImageStubTouchListener.
     */
    private View imageStub;

    public BasicSettingsView(Context context) {
        super(context);
    }

    /**
     * Finds a label by id, sets its string resource and returns it; the cast requires the id to
     * name a TextView in the inflated layout.
     */
    private TextView bindLabel(int id, int textId) {
        TextView textView = (TextView) findViewById(id);
        textView.setText(textId);
        return textView;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_editor_settings, this);

        imageStub = findViewById(R.id.image_stub);

        // Only the height is set here, to the screen's shortest side; the width comes from the
        // layout.
        imageStub.getLayoutParams().height = ScreenUtils.getShortestScreenSide();
        imageStub.setOnTouchListener(new LongPressTouchListener(new ImageStubTouchListener(this)));

        scrollView = (ScrollView) findViewById(R.id.sv_common_settings);

        filterIntensitySeekBar = (VkSeekBar) findViewById(R.id.vsb_filter_intensity);

        enhanceLabel = bindLabel(R.id.tv_enhance, R.string.enhance);
        brightnessLabel = bindLabel(R.id.tv_brightness, R.string.brightness);
        contrastLabel = bindLabel(R.id.tv_contrast, R.string.contrast);
        saturationLabel = bindLabel(R.id.tv_saturation, R.string.saturation);
        fadeLabel = bindLabel(R.id.tv_fade, R.string.fade);
        warmthLabel = bindLabel(R.id.tv_warmth, R.string.warmth);
        tintLabel = bindLabel(R.id.tv_tint, R.string.tint);
        vignetteLabel = bindLabel(R.id.tv_vignette, R.string.vignette);
        // The sharpness label uses the sharpen string.
        sharpnessLabel = bindLabel(R.id.tv_sharpness, R.string.sharpen);
        grainLabel = bindLabel(R.id.tv_grain, R.string.grain);

        enhanceSeekBar = (VkSeekBar) findViewById(R.id.sb_enhance);
        brightnessSeekBar = (VkSeekBar) findViewById(R.id.sb_brightness);
        contrastSeekBar = (VkSeekBar) findViewById(R.id.sb_contrast);
        saturationSeekBar = (VkSeekBar) findViewById(R.id.sb_saturation);
        fadeSeekBar = (VkSeekBar) findViewById(R.id.sb_fade);
        warmthSeekBar = (VkSeekBar) findViewById(R.id.sb_warmth);
        tintSeekBar = (VkSeekBar) findViewById(R.id.sb_tint);
        vignetteSeekBar = (VkSeekBar) findViewById(R.id.sb_vignette);
        sharpnessSeekBar = (VkSeekBar) findViewById(R.id.sb_sharpness);
        grainSeekBar = (VkSeekBar) findViewById(R.id.sb_grain);

        // Each bar gets its own thumb icon.
        enhanceSeekBar.setThumbDrawable(R.drawable.slider_auto);
        brightnessSeekBar.setThumbDrawable(R.drawable.slider_brightness);
        contrastSeekBar.setThumbDrawable(R.drawable.slider_contrast);
        saturationSeekBar.setThumbDrawable(R.drawable.slider_saturation);
        fadeSeekBar.setThumbDrawable(R.drawable.slider_fade);
        warmthSeekBar.setThumbDrawable(R.drawable.slider_heat);
        tintSeekBar.setThumbDrawable(R.drawable.slider_shade);
        vignetteSeekBar.setThumbDrawable(R.drawable.slider_vighet);
        sharpnessSeekBar.setThumbDrawable(R.drawable.slider_sharp);
        grainSeekBar.setThumbDrawable(R.drawable.slider_grain);

        // Listeners are attached only after every label and bar field above has been assigned,
        // because each setup method reads those fields.
        setupEnhanceListeners();
        setupBrightnessListeners();
        setupContrastListeners();
        setupSaturationListeners();
        setupFadeListeners();
        setupWarmthListeners();
        setupTintListeners();
        setupVignetteListeners();
        setupSharpnessListeners();
        setupGrainListeners();
    }

    private void setupEnhanceListeners() {
        enhanceLabel.setOnClickListener(new EnhanceResetClickListener(this));
        enhanceSeekBar.setOnSeekBarChangeListener(new EnhanceSeekListener(this));
    }

    /**
     * The brightness, contrast and saturation rows are wired to the ToneShadows, ToneMidtones and
     * ToneHighlights listener pairs respectively.
     */
    private void setupBrightnessListeners() {
        brightnessLabel.setOnClickListener(new ToneShadowsResetListener(this));
        brightnessSeekBar.setOnSeekBarChangeListener(new ToneShadowsSeekListener(this));
    }

    private void setupContrastListeners() {
        contrastLabel.setOnClickListener(new ToneMidtonesResetListener(this));
        contrastSeekBar.setOnSeekBarChangeListener(new ToneMidtonesSeekListener(this));
    }

    private void setupSaturationListeners() {
        saturationLabel.setOnClickListener(new ToneHighlightsResetListener(this));
        saturationSeekBar.setOnSeekBarChangeListener(new ToneHighlightsSeekListener(this));
    }

    private void setupFadeListeners() {
        fadeLabel.setOnClickListener(new FadeResetClickListener(this));
        fadeSeekBar.setOnSeekBarChangeListener(new FadeSeekListener(this));
    }

    private void setupWarmthListeners() {
        warmthLabel.setOnClickListener(new WarmthResetClickListener(this));
        warmthSeekBar.setOnSeekBarChangeListener(new WarmthSeekListener(this));
    }

    private void setupTintListeners() {
        tintLabel.setOnClickListener(new TintResetClickListener(this));
        tintSeekBar.setOnSeekBarChangeListener(new TintSeekListener(this));
    }

    private void setupVignetteListeners() {
        vignetteLabel.setOnClickListener(new VignetteResetClickListener(this));
        vignetteSeekBar.setOnSeekBarChangeListener(new VignetteSeekListener(this));
    }

    private void setupSharpnessListeners() {
        sharpnessLabel.setOnClickListener(new SharpnessResetClickListener(this));
        sharpnessSeekBar.setOnSeekBarChangeListener(new SharpnessSeekListener(this));
    }

    private void setupGrainListeners() {
        grainLabel.setOnClickListener(new GrainResetClickListener(this));
        grainSeekBar.setOnSeekBarChangeListener(new GrainSeekListener(this));
    }

    /**
     * Returns the PhotoEffectFilter found in the callback's filter chain, or null when there is no
     * chain; the seek listeners skip the filter update and the preview refresh on null.
     */
    final PhotoEffectFilter getToneCurveFilter() {
        FilterChain filterChain = editorCallback.getFilterHolder();
        return filterChain != null ? (PhotoEffectFilter) filterChain.findFilter(PhotoEffectFilter.class) : null;
    }

    /**
     * Each stored adjustment is turned back into a bar position with the CurveMath inverse whose
     * bounds match its seek listener: inverseMid over 0 to 1 for enhance, fade, vignette,
     * sharpness and grain, and inverseCurve over -1, 0, 1 for warmth and tint.
     */
    public void syncWithFilter() {
        enhanceSeekBar.setValue(CurveMath.inverseMid(editorCallback.getImageState().getAdjustments().getEnhance(), 0f, 1f));

        brightnessSeekBar.setValue(CurveMath.inverseCurve(editorCallback.getImageState().getAdjustments().getBrightness(), -1f, 0f, 1f));
        contrastSeekBar.setValue(CurveMath.inverseCurve(editorCallback.getImageState().getAdjustments().getContrast(), -1f, 0f, 1f));
        // Saturation uses the mid mapping over -1 to 1, while brightness and contrast use the
        // curve mapping through 0.
        saturationSeekBar.setValue(CurveMath.inverseMid(editorCallback.getImageState().getAdjustments().getSaturation(), -1f, 1f));
        fadeSeekBar.setValue(CurveMath.inverseMid(editorCallback.getImageState().getAdjustments().getFade(), 0f, 1f));
        warmthSeekBar.setValue(CurveMath.inverseCurve(editorCallback.getImageState().getAdjustments().getTemperature(), -1f, 0f, 1f));
        tintSeekBar.setValue(CurveMath.inverseCurve(editorCallback.getImageState().getAdjustments().getTint(), -1f, 0f, 1f));

        vignetteSeekBar.setValue(CurveMath.inverseMid(editorCallback.getImageState().getAdjustments().getVignette(), 0f, 1f));
        sharpnessSeekBar.setValue(CurveMath.inverseMid(editorCallback.getImageState().getAdjustments().getSharpness(), 0f, 1f));
        grainSeekBar.setValue(CurveMath.inverseMid(editorCallback.getImageState().getAdjustments().getGrain(), 0f, 1f));

        // Clears the editor's loading state after the bars are set; each reset click and each
        // switch to this tab ends here.
        editorCallback.setLoading(false);
    }

    public VkSeekBar getFilterIntensitySeekBar() {
        return filterIntensitySeekBar;
    }

    /**
     * Must run before any other method, because initViews and every listener read the callback.
     */
    public void setEditorCallback(EditorCallback editorCallback) {
        this.editorCallback = editorCallback;
        initViews();
    }
}
