/*
 * Hosts the advanced settings screen with three tabs, basic sliders, curves and color correction.
 * Each tab view is created lazily and stacked in one child container, with only the selected one
 * visible. setEditorCallback must be called first, because it stores the callback and then
 * inflates the layout, and every tab view and listener reads that callback. The tab buttons call
 * the show methods, which restyle the buttons, clear the overlay and hide every tab before
 * revealing one. handleBack and handleClose act on whatever is visible, and close asks whether to
 * apply pending changes.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.vk.libraries.imageeditor.ImageRenderer;
import com.vk.snapster.R;
import com.vk.snapster.ui.view.VkSeekBar;

public class AdvancedSettingsView extends FrameLayout {

    /**
     * Package-visible so the button and dialog listeners can call applyChanges or closeEditor on
     * it.
     */
    EditorCallback editorCallback;

    private FrameLayout childContainer;
    /**
     * Passed to ColorEditorView.init; while it has children, handleClose clears it instead of
     * closing the editor.
     */
    private FrameLayout overlayContainer;

    private BasicSettingsView basicSettingsView;
    private CurveEditorView curvesView;
    private ColorEditorView colorCorrectionView;

    private ImageButton settingsButton;
    private ImageButton curvesButton;
    private ImageButton colorCorrectionButton;

    /**
     * Does no setup; the layout is inflated only when setEditorCallback runs.
     */
    public AdvancedSettingsView(Context context) {
        super(context);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_image_advanced_settings, this);

        childContainer = (FrameLayout) findViewById(R.id.fl_child_container);
        overlayContainer = (FrameLayout) findViewById(R.id.fl_overlay_container);

        findViewById(R.id.button_cancel).setOnClickListener(new CancelClickListener(this));
        findViewById(R.id.button_apply).setOnClickListener(new ApplyChangesClickListener(this));

        settingsButton = (ImageButton) findViewById(R.id.ib_editor_settings);
        curvesButton = (ImageButton) findViewById(R.id.ib_editor_curves);
        colorCorrectionButton = (ImageButton) findViewById(R.id.ib_editor_color_correction);

        settingsButton.setOnClickListener(new BasicSettingsTabListener(this));
        curvesButton.setOnClickListener(new CurvesTabListener(this));
        colorCorrectionButton.setOnClickListener(new ColorCorrectionTabListener(this));

        // Under low memory the color correction button is hidden, so that tab cannot be opened
        // from it.
        if (ImageRenderer.isLowMemory()) {
            colorCorrectionButton.setVisibility(GONE);
        }

        // The first showBasicSettings call also creates the basic settings view.
        showBasicSettings();

        // The curves view is created here, hidden, and its curves are refreshed after a 500 delay
        // rather than on the first visit to the curves tab.
        new CurvesViewInitCallback(this, getCurvesView()).startDelayed(500);
    }

    /**
     * Removes all overlay content and hides each tab view already created; views not yet created
     * are still null and are skipped.
     */
    private void hideSettingsViews() {
        overlayContainer.removeAllViews();

        if (basicSettingsView != null) {
            basicSettingsView.setVisibility(GONE);
        }

        if (curvesView != null) {
            curvesView.setVisibility(GONE);
        }

        if (colorCorrectionView != null) {
            colorCorrectionView.setVisibility(GONE);
        }
    }

    /**
     * The selected tab's button gets the section background and the other two get the continue
     * background; showCurves and showColorCorrection follow the same pattern.
     */
    public final void showBasicSettings() {
        settingsButton.setBackgroundResource(R.drawable.btn_edit_section);
        curvesButton.setBackgroundResource(R.drawable.btn_edit_continue);
        colorCorrectionButton.setBackgroundResource(R.drawable.btn_edit_continue);

        hideSettingsViews();

        getBasicSettingsView().setVisibility(VISIBLE);
        // Reloads the stored adjustments into the sliders, which also clears the loading state.
        getBasicSettingsView().syncWithFilter();
    }

    /**
     * Creates the view hidden and adds it to the child container on first use, so childContainer
     * must already exist and editorCallback must already be set.
     */
    private BasicSettingsView getBasicSettingsView() {
        if (basicSettingsView == null) {
            basicSettingsView = new BasicSettingsView(getContext());
            basicSettingsView.setVisibility(GONE);
            basicSettingsView.setEditorCallback(editorCallback);
            childContainer.addView(basicSettingsView);
        }

        return basicSettingsView;
    }

    /**
     * Uses the same lazy pattern, but init also receives the overlay container for this view's
     * use.
     */
    private ColorEditorView getColorCorrectionView() {
        if (colorCorrectionView == null) {
            colorCorrectionView = new ColorEditorView(getContext());
            colorCorrectionView.setVisibility(GONE);
            colorCorrectionView.init(editorCallback, overlayContainer);
            childContainer.addView(colorCorrectionView);
        }

        return colorCorrectionView;
    }

    private CurveEditorView getCurvesView() {
        if (curvesView == null) {
            curvesView = new CurveEditorView(getContext());
            curvesView.setVisibility(GONE);
            curvesView.setEditorCallback(editorCallback);
            childContainer.addView(curvesView);
        }

        return curvesView;
    }

    final void showCurves() {
        settingsButton.setBackgroundResource(R.drawable.btn_edit_continue);
        curvesButton.setBackgroundResource(R.drawable.btn_edit_section);
        colorCorrectionButton.setBackgroundResource(R.drawable.btn_edit_continue);

        hideSettingsViews();

        getCurvesView().setVisibility(VISIBLE);
        // The curves are reset on every switch to this tab.
        getCurvesView().resetCurves();
    }

    final void showColorCorrection() {
        settingsButton.setBackgroundResource(R.drawable.btn_edit_continue);
        curvesButton.setBackgroundResource(R.drawable.btn_edit_continue);
        colorCorrectionButton.setBackgroundResource(R.drawable.btn_edit_section);

        hideSettingsViews();
        getColorCorrectionView().setVisibility(VISIBLE);
        getColorCorrectionView().show();
    }

    /**
     * Returns false until the color correction view has been created.
     */
    public boolean isColorCorrectionVisible() {
        return colorCorrectionView != null && colorCorrectionView.getVisibility() == VISIBLE;
    }

    /**
     * Checks the basic, curves and color tabs in that order and acts on the first one that is
     * visible; if none is visible it does nothing.
     */
    public void handleBack() {
        if (basicSettingsView != null && basicSettingsView.getVisibility() == VISIBLE) {
            basicSettingsView.syncWithFilter();
        } else if (curvesView != null && curvesView.getVisibility() == VISIBLE) {
            curvesView.resetCurves();
            curvesView.showRgbCurve();
        } else if (colorCorrectionView != null && colorCorrectionView.getVisibility() == VISIBLE) {
            colorCorrectionView.show();
        }
    }

    public void handleClose() {
        // Overlay content is dismissed first, through clearPreview when the color view exists and
        // otherwise by removing all overlay children.
        if (overlayContainer.getChildCount() > 0) {
            if (colorCorrectionView != null) {
                colorCorrectionView.clearPreview();
            } else {
                overlayContainer.removeAllViews();
            }
        } else if (editorCallback.getImageState().hasChanges()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(R.string.do_you_want_to_apply_changes).setPositiveButton(R.string.yes, new ApplyDialogListener(this))
                    .setNegativeButton(R.string.no, new DiscardDialogListener(this))
                    .setNeutralButton(R.string.cancel, new DismissDialogListener(this));
            builder.show();
        } else {
            editorCallback.closeEditor();
        }
    }

    /**
     * Creates the basic settings view if needed, so setEditorCallback must have run first.
     */
    public VkSeekBar getFilterIntensitySeekBar() {
        return getBasicSettingsView().getFilterIntensitySeekBar();
    }

    /**
     * Must be called once before any other method, because initViews and the lazy tab views both
     * read the callback.
     */
    public void setEditorCallback(EditorCallback editorCallback) {
        this.editorCallback = editorCallback;
        initViews();
    }
}
