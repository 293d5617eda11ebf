/*
 * Builds and runs the settings panel of an image editor: a toolbar with discard and done actions,
 * a tab strip and a view pager holding a page of global adjustment sliders and a page for
 * per-color adjustments. Every slider listener maps the slider position through a curve into a
 * field of the editor state reached via editorCallback, pushes the value into the matching filter
 * from the filter host when one exists, and then renders. Tapping a slider's label toggles that
 * value between a neutral default and the active preset's value, then refreshSliders converts
 * every state value back into slider positions with the inverse curves and rebuilds the filters.
 * setEditorCallback has to be called first, because it runs initViews, which inflates and wires
 * every view; before that all view fields are null. A color picker can be stacked into
 * childContainer, and handleBack uses that container's child count to choose between closing the
 * picker and leaving the editor.
 */
package com.vk.snapster.modules.imageeditor.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vk.api.model.ApiColorPreference;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.imaging.FeatureToggles;
import com.vk.imaging.filter.FilterHost;
import com.vk.imaging.filter.effects.SharpenEnhanceFilter;
import com.vk.snapster.R;
import com.vk.snapster.util.ColorUtils;
import com.vk.snapster.util.ViewUtils;
import com.vk.snapster.util.WindowUtils;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.modules.imageeditor.filters.AllInOneFilter;
import com.vk.snapster.modules.imageeditor.filters.GrainEffect;
import com.vk.snapster.other.DownUpListener;
import com.vk.snapster.other.GestureTouchListener;
import com.vk.snapster.view.PagerSlidingTabStrip;
import com.vk.snapster.view.SeekBarChangeListener;
import com.vk.snapster.view.VkSeekBar;

import java.util.Iterator;

/**
 * Frame layout whose own children come from layout_image_settings. It also inflates two detached
 * pages, settingsLayout and colorsLayout, hands itself to EditorPagerAdapter, and keeps all edits
 * in the state object owned by editorCallback rather than in its own fields.
 */
public class ImageSettingsView extends FrameLayout {

    /**
     * Package-visible and read at event time by every listener, so replacing it through
     * setEditorCallback redirects all handlers without rewiring them; it is null until the first
     * setEditorCallback call.
     */
    EditorCallback editorCallback;
    /**
     * Touch area on the common-settings page; pressing it switches the filter host off until the
     * finger is lifted.
     */
    private View stubView;

    private PagerSlidingTabStrip tabStrip;
    private Toolbar toolbar;
    private ViewPager viewPager;
    /**
     * Holds at most the color picker here: showColorPicker adds to it and hideColorPicker empties
     * it, and handleBack treats a non-empty container as an open picker.
     */
    private FrameLayout childContainer;

    /**
     * Common-settings page, inflated without a parent; this class never attaches it to a view
     * itself, so it reaches the screen only through code that reads this field.
     */
    View settingsLayout;

    private ScrollView commonSettingsScroll;
    private ScrollView colorSettingsScroll;

    /**
     * Looked up but never given a listener here; it is exposed through getFilterIntensitySeekBar
     * for the owner to drive.
     */
    private VkSeekBar filterIntensitySeekBar;

    private TextView enhanceLabel;
    private VkSeekBar enhanceSeekBar;

    private TextView brightnessLabel;
    private VkSeekBar brightnessSeekBar;

    private TextView exposureLabel;
    private VkSeekBar exposureSeekBar;

    private TextView contrastLabel;
    private VkSeekBar contrastSeekBar;

    private TextView saturationLabel;
    private VkSeekBar saturationSeekBar;

    private TextView fadeLabel;
    private VkSeekBar fadeSeekBar;

    private TextView warmthLabel;
    private VkSeekBar warmthSeekBar;

    private TextView tintLabel;
    private VkSeekBar tintSeekBar;

    private TextView vignetteLabel;
    private VkSeekBar vignetteSeekBar;

    private TextView sharpnessLabel;
    private VkSeekBar sharpnessSeekBar;

    private TextView grainLabel;
    private VkSeekBar grainSeekBar;

    private TextView colorSaturationLabel;
    private VkSeekBar colorSaturationSeekBar;

    private TextView colorLuminanceLabel;
    private VkSeekBar colorLuminanceSeekBar;

    private TextView colorThresholdLabel;
    private VkSeekBar colorThresholdSeekBar;

    private TextView colorSmoothnessLabel;
    private VkSeekBar colorSmoothnessSeekBar;

    /**
     * Horizontal list of the state's colors; its visibility is toggled by a tap on the colors stub
     * and forced by the picker show and hide methods.
     */
    RecyclerView colorList;
    /**
     * Created in setupColorList, which has to run before any applyColorPreference call, since that
     * method refreshes this adapter.
     */
    ColorListAdapter colorListAdapter;
    /**
     * Colors page, inflated without a parent in the same way as settingsLayout.
     */
    View colorsLayout;

    /**
     * Hue and color control on the colors page; its changes go into the current color preference
     * in bindColorCallbacks.
     */
    private ColorAdjusterView colorAdjuster;
    private View colorsStubView;

    /**
     * Lets initViews build the views only once, however many times setEditorCallback is called.
     */
    private boolean initialized = false;

    public ImageSettingsView(Context context) {
        super(context);
    }

    public ImageSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts a threshold slider value into a stored threshold: the value is divided by
     * MAX_THRESHOLD, clamped to 0..1, raised to the power 1.8 and scaled back up. With a ratio of
     * 0.5 the result is about 0.287 of MAX_THRESHOLD, so the lower half of the slider travel
     * covers less than a third of the range. Values below zero or above MAX_THRESHOLD end up at
     * the nearest end.
     */
    private float toneCurve(float progress) {
        return (float) (Math.pow(Math.min(1.0F, Math.max(0.0F, progress / ApiColorPreference.MAX_THRESHOLD)), 1.8f) * ApiColorPreference.MAX_THRESHOLD);
    }

    /**
     * Three-point curve with the midpoint at the average of min and max. For brightness
     * (-0.4..0.4) position 0.25 gives -0.4 + 0.4 * 0.5 = -0.2, and the centre position 0.5 gives
     * exactly 0.
     */
    private float midpointCurve(float progress, float min, float max) {
        return threePointCurve(progress, min, (min + max) / 2, max);
    }

    // Maps a slider position in [0..1] piecewise-linearly onto min..mid..max, with 0.5 at mid
    final float threePointCurve(float progress, float min, float mid, float max) {
        float res;
        // Neither branch clamps, so a position outside 0..1 extrapolates past min or max along the
        // same slope.
        if (progress < 0.5F) {
            res = min + (mid - min) * (progress / 0.5F);
        }
        else if (progress > 0.5F) {
            // The two halves can have different slopes. For contrast (0.75, 1.0, 1.45) position
            // 0.25 gives 0.875 and position 0.75 gives 1.0 + 0.45 * 0.5 = 1.225, so the upper half
            // spans almost twice as much as the lower half.
            res = mid + (max - mid) * ((progress - 0.5F) / 0.5F);
        }
        else {
            // Exactly 0.5 returns mid itself, with no rounding error from the linear formulas.
            res = mid;
        }
        return res;
    }

    /**
     * Finds the view with the given id inside the given layout, casts it to TextView, sets the
     * string resource on it and returns it so the caller can keep the label and later give it a
     * click listener.
     */
    private TextView setLabel(View view, int id, int text) {
        TextView label = (TextView) view.findViewById(id);
        label.setText(text);
        return label;
    }

    /**
     * Copies one color preference into the colors page: the hue goes to the adjuster, and
     * saturation, luminance and smoothing go to their sliders through midpointInverse over the
     * same MIN/MAX constants their listeners use. The preference is dereferenced with no null
     * check, so callers must pass a non-null one.
     */
    private void applyColorPreference(ApiColorPreference pref) {
        colorAdjuster.setSelectedHue(pref.getSelectedColorHue());
        colorSaturationSeekBar.setValue(midpointInverse(pref.getSaturationAdjustment(), ApiColorPreference.MIN_SATURATION_ADJUSTMENT, ApiColorPreference.MAX_SATURATION_ADJUSTMENT));
        colorLuminanceSeekBar.setValue(midpointInverse(pref.getLuminanceAdjustment(), ApiColorPreference.MIN_LUMINANCE_ADJUSTMENT, ApiColorPreference.MAX_LUMINANCE_ADJUSTMENT));
        // Threshold uses fromThreshold instead of a midpoint inverse because its listener maps
        // positions through toneCurve rather than a three-point curve.
        colorThresholdSeekBar.setValue(fromThreshold(pref.getThreshold()));
        colorSmoothnessSeekBar.setValue(midpointInverse(pref.getSmoothing(), ApiColorPreference.MIN_SMOOTHING, ApiColorPreference.MAX_SMOOTHING));

        // Redraws the color list so it shows the selection or color values currently held in the
        // state.
        colorListAdapter.notifyDataSetChanged();
    }

    /**
     * Absolute tolerance of 0.001, not a relative one: 0.4 and 0.4005 compare equal, 0.4 and 0.402
     * do not. For the temperature values, which are in the thousands, this amounts to near-exact
     * equality.
     */
    final boolean isNearlyEqual(float a, float b) {
        return Math.abs(a - b) < 1e-3f;
    }

    /**
     * Places the threshold slider for a stored threshold; applyColorPreference uses it against the
     * toneCurve used by the threshold listener. There is no clamp here, so a stored value above
     * MAX_THRESHOLD produces a position beyond the end, and a negative value gives NaN from
     * Math.pow.
     */
    private float fromThreshold(float value) {
        return (float) Math.pow(value / ApiColorPreference.MAX_THRESHOLD, 0.5555555820465088D) * ApiColorPreference.MAX_THRESHOLD;
    }

    /**
     * Inverse of midpointCurve over the same range; refreshSliders and applyColorPreference must
     * pass the same min and max as the matching listener, or a slider will be drawn at a position
     * that does not match its value.
     */
    private float midpointInverse(float value, float min, float max) {
        return threePointInverse(value, min, (min + max) / 2, max);
    }

    // Inverse of threePointCurve: maps a value in min..mid..max back onto a slider position in [0..1]
    private float threePointInverse(float value, float min, float mid, float max) {
        float res;
        // Below mid: position = 0.5 * (value - min) / (mid - min). For warmth (4000, 5000, 10000)
        // a temperature of 4500 gives 0.5 * 500 / 1000 = 0.25.
        if (value < mid) {
            res = 0.5F * (value - min) / (mid - min);
        }
        else if (value > mid) {
            // Equivalent to 0.5 + 0.5 * (value - mid) / (max - mid); warmth 7500 gives 0.5 + 0.5 *
            // 2500 / 5000 = 0.75. Values outside min..max yield positions outside 0..1, because
            // nothing is clamped.
            res = (0.5F * (max - mid) + (value - mid) * 0.5F) / (max - mid);
        }
        else {
            res = 0.5F;
        }
        return res;
    }

    /**
     * Looks for the entry in the active preset's color list whose red, green and blue each lie
     * within 0.001 of the given preference, which identifies the color a preference came from
     * without object identity. The first match in iteration order wins.
     */
    private ApiColorPreference findMatchingPreset(ApiColorPreference pref) {
        ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
        // No preset, or a preset with no color list, gives null; the label handlers then fall back
        // to the DEFAULT_* constants.
        if (preset != null && preset.filter.getColors() != null) {
            Iterator iterator = preset.filter.getColors().iterator();

            while (iterator.hasNext()) {
                ApiColorPreference presetPref = (ApiColorPreference) iterator.next();
                if (isNearlyEqual(pref.getRGB_R(), presetPref.getRGB_R()) &&
                        isNearlyEqual(pref.getRGB_G(), presetPref.getRGB_G()) &&
                        isNearlyEqual(pref.getRGB_B(), presetPref.getRGB_B())) {
                    return presetPref;
                }
            }
        }
        return null;
    }

    final void showColorPicker() {
        // The list is hidden while the picker is open and restored by hideColorPicker.
        colorList.setVisibility(View.GONE);

        // Each call adds a new picker view on top of whatever childContainer already holds;
        // hideColorPicker removes all of them together.
        childContainer.addView(new ColorPickerView(getContext(), editorCallback, new ColorPickerListener() {
            @Override
            public void onClose() {
                // The picker is still a child at this point, so handleBack takes its first branch
                // and only closes the picker, without reaching the apply-changes prompt.
                handleBack();
            }

            @Override
            public void onColorPicked(int color) {
                // After adding the color, the filters are rebuilt, the list is redrawn, and the
                // sliders are loaded from whatever the state now reports as the current
                // preference.
                editorCallback.getState().getSettings().addColor(color);
                editorCallback.updateFilters();
                colorListAdapter.notifyDataSetChanged();
                applyColorPreference(editorCallback.getState().getSettings().getCurrentColorPreference());
                // Called last so that the state and sliders are up to date before the picker is
                // removed.
                handleBack();
            }
        }));
    }

    /**
     * Emptying childContainer puts handleBack back on its apply/discard path.
     */
    private void hideColorPicker() {
        colorList.setVisibility(View.VISIBLE);

        childContainer.removeAllViews();
    }

    /**
     * Builds the whole view tree and attaches every listener. The listeners dereference
     * editorCallback only when they fire, but the delayed task at the end needs it within 300 ms,
     * so it must already be set; setEditorCallback guarantees this by assigning it first.
     */
    private void initViews() {
        // The flag is set before inflating, so a second call, even one made during this build,
        // returns at once and does not add a second copy of the layout.
        if (!initialized) {
            initialized = true;
            // Inflates with this as parent, so the toolbar, pager and childContainer become this
            // view's children and can be found with findViewById below.
            LayoutInflater.from(getContext()).inflate(R.layout.layout_image_settings, this);

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The title is left empty so the tab strip added later fills the toolbar; a title is
            // set only when the feature toggle hides the strip.
            toolbar.setTitle("");
            ViewUtils.setBackground(toolbar, new ColorDrawable(getResources().getColor(R.color.primary_image)));
            toolbar.setNavigationIcon(R.drawable.abc_ic_clear_mtrl_alpha);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The X button discards at once, without the confirmation that handleBack
                    // shows.
                    editorCallback.discardChanges();
                }
            });
            toolbar.inflateMenu(R.menu.menu_image_settings);
            toolbar.getMenu().findItem(R.id.action_done).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Returning true marks the click as handled.
                    editorCallback.applyChanges();
                    return true;
                }
            });

            viewPager = (ViewPager) findViewById(R.id.vp_editor);
            childContainer = (FrameLayout) findViewById(R.id.fl_child_container);

            // Inflated with a null parent, so its views are reached through layout.findViewById,
            // not this view's findViewById.
            View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_editor_settings, null);
            settingsLayout = layout;

            this.stubView = layout.findViewById(R.id.image_stub);
            // The stub's height is overwritten in its existing layout params; if the layout gave
            // it none, getLayoutParams would be null here.
            this.stubView.getLayoutParams().height = DensityUtils.getPreviewHeight();
            // Pressing disables the filter host and releasing enables it again, with a render
            // after each change so the preview follows the host's enabled state. A render is
            // requested even when there is no host.
            this.stubView.setOnTouchListener(new GestureTouchListener(new DownUpListener() {
                @Override
                public void onDown() {
                    FilterHost host = editorCallback.getFilterHost();
                    if (host != null) {
                        host.setEnabled(false);
                    }
                    editorCallback.render();
                }

                @Override
                public void onUp() {
                    FilterHost host = editorCallback.getFilterHost();
                    if (host != null) {
                        host.setEnabled(true);
                    }
                    editorCallback.render();
                }

                @Override
                public void onClick() {
                    // A tap that is not treated as press-and-hold is passed on to the editor's
                    // image-click handling.
                    editorCallback.onImageClick();
                }
            }));

            this.commonSettingsScroll = (ScrollView) layout.findViewById(R.id.sv_common_settings);
            this.colorSettingsScroll = (ScrollView) layout.findViewById(R.id.sv_color_settings);

            this.filterIntensitySeekBar = (VkSeekBar) layout.findViewById(R.id.vsb_filter_intensity);

            // Each label gets its text from a string resource here and, later in its bind method,
            // a click listener that resets its value.
            this.enhanceLabel = setLabel(layout, R.id.tv_enhance, R.string.enhance);
            this.brightnessLabel = setLabel(layout, R.id.tv_brightness, R.string.brightness);
            this.exposureLabel = setLabel(layout, R.id.tv_exposure, R.string.exposure);
            this.contrastLabel = setLabel(layout, R.id.tv_contrast, R.string.contrast);
            this.saturationLabel = setLabel(layout, R.id.tv_saturation, R.string.saturation);
            this.fadeLabel = setLabel(layout, R.id.tv_fade, R.string.fade);
            this.warmthLabel = setLabel(layout, R.id.tv_warmth, R.string.warmth);
            this.tintLabel = setLabel(layout, R.id.tv_tint, R.string.tint);
            this.vignetteLabel = setLabel(layout, R.id.tv_vignette, R.string.vignette);
            this.sharpnessLabel = setLabel(layout, R.id.tv_sharpness, R.string.sharpen);
            this.grainLabel = setLabel(layout, R.id.tv_grain, R.string.grain);

            // The seek bars are cast to VkSeekBar; a layout holding another view type under these
            // ids would fail here with a ClassCastException.
            this.enhanceSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_enhance);
            this.brightnessSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_brightness);
            this.exposureSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_exposure);
            this.contrastSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_contrast);
            this.saturationSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_saturation);
            this.fadeSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_fade);
            this.warmthSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_warmth);
            this.tintSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_tint);
            this.vignetteSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_vignette);
            this.sharpnessSeekBar  = (VkSeekBar) layout.findViewById(R.id.sb_sharpness);
            this.grainSeekBar = (VkSeekBar) layout.findViewById(R.id.sb_grain);

            // Exposure reuses the brightness thumb drawable.
            this.enhanceSeekBar.setThumbDrawable(R.drawable.slider_auto);
            this.brightnessSeekBar.setThumbDrawable(R.drawable.slider_brightness);
            this.exposureSeekBar.setThumbDrawable(R.drawable.slider_brightness);
            this.contrastSeekBar.setThumbDrawable(R.drawable.slider_contrast);
            this.saturationSeekBar.setThumbDrawable(R.drawable.slider_saturation);
            this.fadeSeekBar.setThumbDrawable(R.drawable.slider_fade);
            this.warmthSeekBar.setThumbDrawable(R.drawable.slider_heat);
            this.tintSeekBar.setThumbDrawable(R.drawable.slider_shade);
            this.vignetteSeekBar.setThumbDrawable(R.drawable.slider_vighet);
            this.sharpnessSeekBar.setThumbDrawable(R.drawable.slider_sharp);
            this.grainSeekBar.setThumbDrawable(R.drawable.slider_grain);

            // Second detached page, holding the color list, the adjuster and the four per-color
            // sliders.
            View layout2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_editor_colors, null);
            colorsLayout = layout2;

            this.colorList = (RecyclerView) layout2.findViewById(R.id.rv_colors);

            // Both pages use the id image_stub; looking it up in layout2 rather than this view is
            // what picks the colors page's stub.
            this.colorsStubView = layout2.findViewById(R.id.image_stub);
            this.colorsStubView.getLayoutParams().height = DensityUtils.getPreviewHeight();

            // Same press-and-hold behaviour as the first stub, but a tap here shows or hides the
            // color list with an animation instead of calling onImageClick.
            this.colorsStubView.setOnTouchListener(new GestureTouchListener(new DownUpListener() {
                @Override
                public void onDown() {
                    FilterHost host = editorCallback.getFilterHost();
                    if(host != null) {
                        host.setEnabled(false);
                    }
                    editorCallback.render();
                }

                @Override
                public void onUp() {
                    FilterHost host = editorCallback.getFilterHost();
                    if(host != null) {
                        host.setEnabled(true);
                    }
                    editorCallback.render();
                }

                @Override
                public void onClick() {
                    if (colorList.getVisibility() == View.VISIBLE) {
                        WindowUtils.animateVisibility(colorList, View.GONE);
                    } else {
                        WindowUtils.animateVisibility(colorList, View.VISIBLE);
                    }
                }
            }));

            // The adjuster's callbacks are attached later in bindColorCallbacks.
            this.colorAdjuster = (ColorAdjusterView) layout2.findViewById(R.id.color_adjuster);

            // The color page reuses the saturation string for its own saturation label.
            this.colorSaturationLabel = setLabel(layout2, R.id.tv_color_saturation, R.string.saturation);
            this.colorLuminanceLabel = setLabel(layout2, R.id.tv_color_luminance, R.string.luminance);
            this.colorThresholdLabel = setLabel(layout2, R.id.tv_color_threshold, R.string.threshold);
            this.colorSmoothnessLabel = setLabel(layout2, R.id.tv_color_smoothness, R.string.smoothness);

            this.colorSaturationSeekBar = (VkSeekBar) layout2.findViewById(R.id.sb_color_saturation);
            this.colorLuminanceSeekBar = (VkSeekBar) layout2.findViewById(R.id.sb_color_luminance);
            this.colorThresholdSeekBar = (VkSeekBar) layout2.findViewById(R.id.sb_color_threshold);
            this.colorSmoothnessSeekBar = (VkSeekBar) layout2.findViewById(R.id.sb_color_smoothness);

            // The pager adapter gets this view, so the page fields above must already be assigned
            // when the adapter asks for pages.
            viewPager.setAdapter(new EditorPagerAdapter(this));

            // The tab strip is built in code and then linked to the pager; setViewPager comes
            // after the pager has its adapter.
            tabStrip = new PagerSlidingTabStrip(getContext());
            tabStrip.setIndicatorColorResource(R.color.accent);
            tabStrip.setIndicatorHeight(DensityUtils.dp(2));
            tabStrip.setUnderlineHeight(0);
            tabStrip.setShouldExpand(true);
            tabStrip.setAllCaps(true);
            tabStrip.setTextSize(15);
            tabStrip.setViewPager(viewPager);
            tabStrip.setDividerColorResource(R.color.transparent);
            // Placed inside the toolbar with a 24 dp right margin, filling the remaining height
            // and width.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
            layoutParams.rightMargin = DensityUtils.dp(24);
            toolbar.addView(tabStrip, layoutParams);

            // With the toggle on, tabs are hidden and the toolbar shows the editor title; the
            // pager and both pages are still created.
            if (FeatureToggles.isEnabled()) {
                tabStrip.setVisibility(GONE);
                toolbar.setTitle(getResources().getString(R.string.editor));
            }

            // Each bind method attaches the label reset handler and the slider listener for one
            // adjustment; the views they use were all assigned above.
            bindEnhanceControls();
            bindBrightnessControls();
            bindExposureControls();
            bindContrastControls();
            bindSaturationControls();
            bindFadeControls();
            bindWarmthControls();
            bindTintControls();
            bindVignetteControls();
            bindSharpnessControls();
            bindGrainControls();

            // setupColorList creates colorListAdapter, which applyColorPreference needs, so it has
            // to run before the delayed apply below.
            setupColorList();
            bindColorCallbacks();
            bindColorSaturationControls();
            bindLuminanceControls();
            bindThresholdControls();
            bindSmoothnessControls();
            // Loads the current color preference into the colors page 300 ms later, not right
            // away; at that point the state must have a non-null current preference, because
            // applyColorPreference does not check.
            App.postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyColorPreference(editorCallback.getState().getSettings().getCurrentColorPreference());
                }
            }, 300L);
        }
    }

    /**
     * Enhance goes to the SharpenEnhanceFilter, not the all-in-one filter; its neutral value 0
     * sits at the left end of its 0..1 range, not at the slider's centre.
     */
    private void bindEnhanceControls() {
        // Label tap toggle: with no preset, or when the current value already equals the preset's
        // within 0.001, the value is reset to the neutral default; otherwise it is set back to the
        // preset's value. With a preset enhance of 0.3 and a current 0.7, one tap gives 0.3 and a
        // second tap gives 0.
        this.enhanceLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.enhance, editorCallback.getState().getSettings().enhance)) {
                    editorCallback.getState().getSettings().enhance = 0.0F;
                }
                else {
                    editorCallback.getState().getSettings().enhance = preset.filter.enhance;
                }
                // The handler changes only the state; refreshSliders moves the sliders and its
                // updateFilters call makes the filters follow.
                refreshSliders();
            }
        });
        this.enhanceSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                // Position 0.5 maps to enhance 0.5 and position 0 to 0.
                progress = midpointCurve(progress, 0.0F, 1.0F);
                editorCallback.getState().getSettings().enhance = progress;

                // The state is updated even without a host or filter, but a render is requested
                // only when the filter exists.
                SharpenEnhanceFilter filter = getSharpenEnhanceFilter();
                if (filter != null) {
                    filter.setEnhance(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Brightness: range -0.4..0.4, neutral 0, which is the curve midpoint, so the reset value sits
     * at the slider's centre.
     */
    private void bindBrightnessControls() {
        this.brightnessLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                // Same preset-or-neutral toggle as enhance, with neutral 0.
                if (preset == null || isNearlyEqual(preset.filter.brightness, editorCallback.getState().getSettings().brightness)) {
                    editorCallback.getState().getSettings().brightness = 0.0F;
                } else {
                    editorCallback.getState().getSettings().brightness = preset.filter.brightness;
                }
                refreshSliders();
            }
        });
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                // Position 1 gives 0.4, position 0 gives -0.4.
                progress = midpointCurve(progress, -0.4F, 0.4F);
                editorCallback.getState().getSettings().brightness = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setBrightness(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Exposure: range -0.7..0.7 with neutral 0 at the centre; position 0.75 gives 0.35.
     */
    private void bindExposureControls() {
        this.exposureLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.exposure, editorCallback.getState().getSettings().exposure)) {
                    editorCallback.getState().getSettings().exposure = 0.0F;
                }
                else {
                    editorCallback.getState().getSettings().exposure = preset.filter.exposure;
                }
                refreshSliders();
            }
        });
        this.exposureSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, -0.7F, 0.7F);
                editorCallback.getState().getSettings().exposure = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setExposure(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Contrast: neutral 1.0, which is the curve's mid point, so the reset puts the slider at its
     * centre.
     */
    private void bindContrastControls() {
        this.contrastLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.contrast, editorCallback.getState().getSettings().contrast)) {
                    // The neutral value here is 1, not 0, unlike most other adjustments.
                    editorCallback.getState().getSettings().contrast = 1.0F;
                }
                else {
                    editorCallback.getState().getSettings().contrast = preset.filter.contrast;
                }
                refreshSliders();
            }
        });
        this.contrastSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                // The asymmetric range allows more increase (up to 1.45) than decrease (down to
                // 0.75).
                progress = threePointCurve(progress, 0.75F, 1.0F, 1.45F);
                editorCallback.getState().getSettings().contrast = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setContrast(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Saturation: range 0..2 with neutral 1 at the centre; position 0 removes saturation entirely
     * in the stored value (0).
     */
    private void bindSaturationControls() {
        this.saturationLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.saturation, editorCallback.getState().getSettings().saturation)) {
                    // Neutral 1 matches the midpoint of 0..2, which refreshSliders places at
                    // position 0.5.
                    editorCallback.getState().getSettings().saturation = 1.0F;
                }
                else {
                    editorCallback.getState().getSettings().saturation = preset.filter.saturation;
                }
                refreshSliders();
            }
        });
        this.saturationSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, 0.0F, 2.0F);
                editorCallback.getState().getSettings().saturation = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setSaturation(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Fade: range 0..1, neutral 0 at the slider's left end.
     */
    private void bindFadeControls() {
        this.fadeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.fade, editorCallback.getState().getSettings().fade)) {
                    editorCallback.getState().getSettings().fade = 0.0F;
                }
                else {
                    editorCallback.getState().getSettings().fade = preset.filter.fade;
                }
                refreshSliders();
            }
        });
        this.fadeSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, 0.0F, 1.0F);
                editorCallback.getState().getSettings().fade = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setFade(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Warmth is stored in the temperature field; neutral 5000 is the curve's mid point, at slider
     * position 0.5.
     */
    private void bindWarmthControls() {
        this.warmthLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.temperature, editorCallback.getState().getSettings().temperature)) {
                    // Unlike the others, the neutral here is a large absolute number, so
                    // isNearlyEqual is in effect an exact comparison.
                    editorCallback.getState().getSettings().temperature = 5000.0F;
                }
                else {
                    editorCallback.getState().getSettings().temperature = preset.filter.temperature;
                }
                refreshSliders();
            }
        });
        this.warmthSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                // The lower half covers 4000..5000 and the upper half 5000..10000, so position
                // 0.75 gives 7500 while 0.25 gives 4500.
                progress = threePointCurve(progress, 4000.0F, 5000.0F, 10000.0F);
                editorCallback.getState().getSettings().temperature = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setTemperature(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Tint: range -1..1 with neutral 0 at the centre.
     */
    private void bindTintControls() {
        this.tintLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.tint, editorCallback.getState().getSettings().tint)) {
                    editorCallback.getState().getSettings().tint = 0.0F;
                }
                else {
                    editorCallback.getState().getSettings().tint = preset.filter.tint;
                }
                refreshSliders();
            }
        });
        this.tintSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, -1.0F, 1.0F);
                editorCallback.getState().getSettings().tint = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setTint(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Vignette: range 0..2 with neutral 0 at the slider's left end; position 0.5 stores 1.
     */
    private void bindVignetteControls() {
        this.vignetteLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.vignette, editorCallback.getState().getSettings().vignette)) {
                    editorCallback.getState().getSettings().vignette = 0.0F;
                }
                else {
                    editorCallback.getState().getSettings().vignette = preset.filter.vignette;
                }
                refreshSliders();
            }
        });
        this.vignetteSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, 0.0F, 2.0F);
                editorCallback.getState().getSettings().vignette = progress;
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    filter.setVignette(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Sharpness shares the SharpenEnhanceFilter with enhance; range 0..2, neutral 0.
     */
    private void bindSharpnessControls() {
        this.sharpnessLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pref) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.sharpness, editorCallback.getState().getSettings().sharpness)) {
                    editorCallback.getState().getSettings().sharpness = 0.0F;
                }
                else {
                    editorCallback.getState().getSettings().sharpness = preset.filter.sharpness;
                }
                refreshSliders();
            }
        });
        this.sharpnessSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                // Same curve as vignette: position 0.5 stores 1, position 1 stores 2.
                progress = midpointCurve(progress, 0.0F, 2.0F);
                editorCallback.getState().getSettings().sharpness = progress;

                SharpenEnhanceFilter filter = getSharpenEnhanceFilter();
                if (filter != null) {
                    filter.setSharpness(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Grain goes to the GrainEffect filter; range 0..1, neutral 0.
     */
    private void bindGrainControls() {
        this.grainLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiFilterWrapper preset = editorCallback.getState().getFilterWrapper();
                if (preset == null || isNearlyEqual(preset.filter.grain, editorCallback.getState().getSettings().grain)) {
                    editorCallback.getState().getSettings().grain = 0.0F;
                }
                else {
                    editorCallback.getState().getSettings().grain = preset.filter.grain;
                }
                refreshSliders();
            }
        });
        this.grainSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, 0.0F, 1.0F);
                editorCallback.getState().getSettings().grain = progress;

                GrainEffect filter = getGrainFilter();
                if (filter != null) {
                    filter.setGrain(progress);
                    editorCallback.render();
                }
            }
        });
    }

    /**
     * Wires the hue adjuster: color changes are written into the current color preference and
     * pushed to the all-in-one filter, and pressing the adjuster hides the color adjustments while
     * the finger is down.
     */
    private void bindColorCallbacks() {
        this.colorAdjuster.setColorListener(new ColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    // The current preference object itself is changed in place, and the whole
                    // preference is then handed to the filter.
                    pref.setSelectedColorRGB(color);
                    AllInOneFilter filter = getAllInOneFilter();
                    if (filter != null) {
                        filter.setColorPreference(pref);
                        editorCallback.render();
                    }
                }
            }
        });
        this.colorAdjuster.setDownUpListener(new DownUpListener() {
            @Override
            public void onDown() {
                AllInOneFilter filter = getAllInOneFilter();
                if (filter != null) {
                    // While pressed, color adjustments are switched off in the filter and a render
                    // follows.
                    filter.setColorsEnabled(false);
                    editorCallback.render();
                }
            }

            @Override
            public void onUp() {
                AllInOneFilter filter = getAllInOneFilter();
                // Re-enables only if something disabled them, which skips a needless render when
                // the press began with no filter.
                if (filter != null && !filter.isColorsEnabled()) {
                    filter.setColorsEnabled(true);
                    editorCallback.render();
                }
            }

            // Taps on the adjuster are ignored; only press and release have an effect.
            @Override
            public void onClick() {
                //do nothing
            }
        });
    }

    /**
     * Per-color luminance: the label toggles between the matching preset color's value and
     * DEFAULT_LUMINANCE_ADJUSTMENT, and the slider maps through midpointCurve over the MIN/MAX
     * luminance constants.
     */
    private void bindLuminanceControls() {
        this.colorLuminanceLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    ApiColorPreference preset = findMatchingPreset(pref);
                    // The preset is found by RGB match against the current preference, not by list
                    // index, so a color added with the picker normally has no preset and always
                    // resets to the default.
                    if (preset == null || isNearlyEqual(pref.getLuminanceAdjustment(), preset.getLuminanceAdjustment())) {
                        pref.setLuminanceAdjustment(ApiColorPreference.DEFAULT_LUMINANCE_ADJUSTMENT);
                    } else {
                        pref.setLuminanceAdjustment(preset.getLuminanceAdjustment());
                    }
                    refreshSliders();
                }
            }
        });
        this.colorLuminanceSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                // The position is mapped before the null check, so with no current preference the
                // slider moves but nothing is stored.
                progress = midpointCurve(progress, ApiColorPreference.MIN_LUMINANCE_ADJUSTMENT, ApiColorPreference.MAX_LUMINANCE_ADJUSTMENT);

                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    pref.setLuminanceAdjustment(progress);
                    AllInOneFilter filter = getAllInOneFilter();
                    if(filter != null) {
                        filter.setColorPreference(pref);
                        editorCallback.render();
                    }
                }
            }
        });
    }

    /**
     * Per-color saturation: same structure as luminance, with the saturation constants.
     */
    private void bindColorSaturationControls() {
        this.colorSaturationLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    ApiColorPreference preset = findMatchingPreset(pref);
                    if (preset == null || isNearlyEqual(pref.getSaturationAdjustment(), preset.getSaturationAdjustment())) {
                        pref.setSaturationAdjustment(ApiColorPreference.DEFAULT_SATURATION_ADJUSTMENT);
                    } else {
                        pref.setSaturationAdjustment(preset.getSaturationAdjustment());
                    }
                    refreshSliders();
                }
            }
        });
        // Nothing happens when there is no current preference; when there is one, it is changed in
        // place and re-sent whole to the filter.
        this.colorSaturationSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, ApiColorPreference.MIN_SATURATION_ADJUSTMENT, ApiColorPreference.MAX_SATURATION_ADJUSTMENT);

                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    pref.setSaturationAdjustment(progress);
                    AllInOneFilter filter = getAllInOneFilter();
                    if (filter != null) {
                        filter.setColorPreference(pref);
                        editorCallback.render();
                    }
                }
            }
        });
    }

    /**
     * Per-color threshold: reset goes to DEFAULT_THRESHOLD or the matching preset's threshold, and
     * the slider maps through toneCurve instead of a three-point curve.
     */
    private void bindThresholdControls() {
        this.colorThresholdLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    ApiColorPreference preset = findMatchingPreset(pref);
                    if (preset == null || isNearlyEqual(pref.getThreshold(), preset.getThreshold())) {
                        pref.setThreshold(ApiColorPreference.DEFAULT_THRESHOLD);
                    }
                    else {
                        pref.setThreshold(preset.getThreshold());
                    }
                    refreshSliders();
                }
            }
        });
        this.colorThresholdSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                // The result is clamped to 0..MAX_THRESHOLD by toneCurve, so the stored threshold
                // never leaves that range through this slider.
                progress = toneCurve(progress);

                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    pref.setThreshold(progress);
                    AllInOneFilter filter = getAllInOneFilter();
                    if (filter != null) {
                        filter.setColorPreference(pref);
                        editorCallback.render();
                    }
                }
            }
        });
    }

    /**
     * Per-color smoothing: same structure as luminance, with the smoothing constants.
     */
    private void bindSmoothnessControls() {
        this.colorSmoothnessLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    ApiColorPreference preset = findMatchingPreset(pref);
                    if (preset == null || isNearlyEqual(pref.getSmoothing(), preset.getSmoothing())) {
                        pref.setSmoothing(ApiColorPreference.DEFAULT_SMOOTHING);
                    } else {
                        pref.setSmoothing(preset.getSmoothing());
                    }
                    refreshSliders();
                }
            }
        });
        this.colorSmoothnessSeekBar.setOnSeekBarChangeListener(new SeekBarChangeListener() {
            @Override
            public void onValueChanged(VkSeekBar vskSeekBar, float progress) {
                progress = midpointCurve(progress, ApiColorPreference.MIN_SMOOTHING, ApiColorPreference.MAX_SMOOTHING);

                ApiColorPreference pref = editorCallback.getState().getSettings().getCurrentColorPreference();
                if (pref != null) {
                    pref.setSmoothing(progress);
                    AllInOneFilter filter = getAllInOneFilter();
                    if (filter != null) {
                        filter.setColorPreference(pref);
                        editorCallback.render();
                    }
                }
            }
        });
    }

    /**
     * Sets up the color list as a horizontal row and routes item taps to the select, edit or add
     * actions below.
     */
    private void setupColorList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.scrollToPosition(0);

        // Tells the RecyclerView that adapter changes do not alter its own size.
        colorList.setHasFixedSize(true);
        colorList.setLayoutManager(linearLayoutManager);

        this.colorListAdapter = new ColorListAdapter(this);
        // Any position below the number of colors refers to an existing color; positions at or
        // past the end open the picker.
        this.colorListAdapter.setColorSelectionListener(new ColorSelectionListener() {
            @Override
            public void onColorSelected(final int position) {
                if (position < editorCallback.getState().getSettings().getColors().size()) {
                    // Tapping a color that is not current selects it; tapping the current color
                    // again opens the edit dialog instead.
                    if (editorCallback.getState().getSettings().getCurrentColor() != position) {
                        editorCallback.getState().getSettings().setCurrentColor(position);
                        editorCallback.updateFilters();
                        colorListAdapter.notifyDataSetChanged();

                        // After switching, the sliders are loaded from the newly current
                        // preference, so they never show the previous color's values.
                        applyColorPreference(editorCallback.getState().getSettings().getCurrentColorPreference());
                    }
                    else {
                        // The dialog title is a TextView painted in the current preference's
                        // normalized color, with a text color chosen from those RGB values by
                        // ColorUtils so it stays readable.
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                        TextView titleView = new TextView(ImageSettingsView.this.getContext());
                        titleView.setText(R.string.color);
                        int red = editorCallback.getState().getSettings().getCurrentColorPreference().getNormalizedCtaR();
                        int green = editorCallback.getState().getSettings().getCurrentColorPreference().getNormalizedCtaG();
                        int blue = editorCallback.getState().getSettings().getCurrentColorPreference().getNormalizedCtaB();
                        titleView.setBackgroundColor(Color.argb(255, red, green, blue));
                        titleView.setTextSize(22);
                        titleView.setTextColor(ColorUtils.getTextColor(red, green, blue));
                        int padding = DensityUtils.dp(16);
                        titleView.setPadding(padding, padding, padding, padding);
                        builder.setCustomTitle(titleView);
                        // The first color offers only reset; every other color offers delete (item
                        // 0) and reset (item 1).
                        if (position == 0) {
                            builder.setItems(new String[]{ImageSettingsView.this.getResources().getString(R.string.reset_color)}, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    editorCallback.getState().getSettings().getCurrentColorPreference().reset();
                                    editorCallback.updateFilters();
                                    colorListAdapter.notifyDataSetChanged();
                                    applyColorPreference(editorCallback.getState().getSettings().getCurrentColorPreference());
                                }
                            });
                        }
                        else {
                            builder.setItems(new String[]{ImageSettingsView.this.getResources().getString(R.string.delete_color), ImageSettingsView.this.getResources().getString(R.string.reset_color)}, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // which is the index in the item array: 0 deletes the tapped
                                    // color, 1 resets the current preference.
                                    if (which == 0) {
                                        editorCallback.getState().getSettings().deleteColor(position);
                                    }
                                    else {
                                        editorCallback.getState().getSettings().getCurrentColorPreference().reset();
                                    }
                                    // Both choices end the same way: rebuild the filters, redraw
                                    // the list and reload the sliders from whatever is now the
                                    // current preference.
                                    editorCallback.updateFilters();
                                    colorListAdapter.notifyDataSetChanged();
                                    applyColorPreference(editorCallback.getState().getSettings().getCurrentColorPreference());
                                }
                            });
                        }
                        // The dialog is modeless here; the list item handlers above do all the
                        // work when an item is chosen.
                        builder.show();
                    }
                }
                else {
                    // Reached by tapping a position past the last color.
                    showColorPicker();
                }
            }
        });
        this.colorList.setAdapter(this.colorListAdapter);
    }

    /**
     * Back handling in priority order: an open picker is closed first; otherwise unsaved changes
     * lead to an apply/discard/cancel prompt, and no changes lead straight to a discard. When
     * childContainer is still null, the state is read through editorCallback, which must already
     * be set.
     */
    public void handleBack() {
        // The null check covers a call made before initViews has assigned childContainer.
        if (childContainer != null && childContainer.getChildCount() > 0) {
            hideColorPicker();
        }
        else {
            // Yes applies and No discards; Cancel only closes the dialog and leaves the editor
            // open.
            if (editorCallback.getState().hasChanges()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(R.string.do_you_want_to_apply_changes)
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                editorCallback.applyChanges();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editorCallback.discardChanges();
                        dialog.dismiss();
                    }
                }).setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
            } else {
                // With nothing changed, leaving needs no confirmation.
                editorCallback.discardChanges();
            }
        }
    }

    /**
     * Moves all eleven global sliders to positions computed from the state with the inverse of
     * each listener's curve and range, then reloads the color page and rebuilds the filters. If a
     * range in a listener changes, the matching inverse here has to change with it.
     */
    public void refreshSliders() {
        // Enhance neutral 0 over 0..1 lands at position 0, while brightness neutral 0 over
        // -0.4..0.4 lands at 0.5.
        enhanceSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().enhance, 0.0f, 1.0f));
        brightnessSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().brightness, -0.4f, 0.4f));
        exposureSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().exposure, -0.7f, 0.7f));
        // Contrast and warmth pass their explicit mid points, matching the threePointCurve calls
        // in their listeners.
        contrastSeekBar.setValue(threePointInverse(editorCallback.getState().getSettings().contrast, 0.75f, 1.0f, 1.45f));
        saturationSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().saturation, 0.0f, 2.0f));
        fadeSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().fade, 0.0f, 1.0f));
        // A temperature of 5000 gives position 0.5, and 10000 gives 1.0.
        warmthSeekBar.setValue(threePointInverse(editorCallback.getState().getSettings().temperature, 4000.0f, 5000.0f, 10000.0f));
        tintSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().tint, -1.0f, 1.0f));
        vignetteSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().vignette, 0.0f, 2.0f));
        sharpnessSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().sharpness, 0.0f, 2.0f));
        grainSeekBar.setValue(midpointInverse(editorCallback.getState().getSettings().grain, 0.0f, 1.0f));

        // Requires a non-null current color preference, because applyColorPreference does not
        // check for one.
        applyColorPreference(editorCallback.getState().getSettings().getCurrentColorPreference());
        // This is the step that carries label resets into the filters, since the label handlers
        // only write to the state.
        editorCallback.updateFilters();
    }

    /**
     * Null until initViews has run.
     */
    public VkSeekBar getFilterIntensitySeekBar() {
        return this.filterIntensitySeekBar;
    }

    /**
     * Only the first call builds the views; later calls just swap the callback that the already
     * attached listeners read.
     */
    public void setEditorCallback(EditorCallback callback) {
        this.editorCallback = callback;

        initViews();
    }

    /**
     * Returns null when there is no filter host or the host has no filter of this class; callers
     * then store the value without rendering.
     */
    final AllInOneFilter getAllInOneFilter() {
        FilterHost host = editorCallback.getFilterHost();
        AllInOneFilter filter = null;
        if (host != null) {
            filter = (AllInOneFilter) host.getFilter(AllInOneFilter.class);
        }
        return filter;
    }

    /**
     * Same lookup as getAllInOneFilter, for the grain effect used by the grain slider.
     */
    final GrainEffect getGrainFilter() {
        FilterHost host = editorCallback.getFilterHost();
        GrainEffect filter = null;
        if (host != null) {
            filter = (GrainEffect) host.getFilter(GrainEffect.class);
        }
        return filter;
    }

    /**
     * Same lookup, for the filter shared by the enhance and sharpness sliders.
     */
    final SharpenEnhanceFilter getSharpenEnhanceFilter() {
        FilterHost host = editorCallback.getFilterHost();
        SharpenEnhanceFilter filter = null;
        if (host != null) {
            filter = (SharpenEnhanceFilter) host.getFilter(SharpenEnhanceFilter.class);
        }
        return filter;
    }
}
