/*
 * Lets the user edit five-point tone curves for the combined RGB channel and for red, green and
 * blue, each kept in the image state's curves. setEditorCallback must be called before anything
 * else: it stores the callback and only then inflates the layout and wires the buttons, all of
 * which read the image state through that callback. The channel buttons change which stored curve
 * the overlay shows. Drags on the overlay come back through CurveUpdateListener, which writes the
 * selected curve, refreshes the histogram and pushes all four curves into the tone curve filter.
 */
package com.vk.libraries.imageeditor.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vk.libraries.imageeditor.filter.FilterChain;
import com.vk.libraries.imageeditor.filter.effect.PhotoEffectFilter;
import com.vk.snapster.R;
import com.vk.snapster.android.core.ScreenUtils;

import java.util.ArrayList;

/**
 * Tone curve editor with RGB and per-channel curves.
 */
public class CurveEditorView extends LinearLayout {
    private LinearLayout bottomBar;
    /**
     * Package-visible so the listener classes can reach the image state; it stays null until
     * setEditorCallback runs.
     */
    EditorCallback callback;
    private CurveOverlayView curveView;

    // curves
    private View rgbButton;
    private View redButton;
    private View greenButton;
    private View blueButton;
    /**
     * Ten-entry arrays of x,y pairs, one per channel, refilled by loadCurvePoints through
     * fillCurveArray.
     */
    private final int[] rgbPoints = new int[10];
    private final int[] redPoints = new int[10];
    private final int[] greenPoints = new int[10];
    private final int[] bluePoints = new int[10];

    private View resetButton;

    private HistogramView histogramView;

    public CurveEditorView(Context context) {
        super(context);
    }

    /**
     * getCurrentCurve reads the active channel from these selection flags, so each show method
     * must leave exactly one channel button selected.
     */
    private void setExclusiveSelected(View select, View... other) {
        select.setSelected(true);
        for (View view : other) {
            view.setSelected(false);
        }
    }

    /**
     * Converts the stored 0..255 values to the overlay's 0..1 range, so 128 becomes about 0.502.
     * The list needs at least five entries, and invalidate redraws the overlay with the new
     * points.
     */
    void applyCurvePoints(ArrayList<Integer> points) {
        curveView.setY0(points.get(0) / 255f);
        curveView.setY1(points.get(1) / 255f);
        curveView.setY2(points.get(2) / 255f);
        curveView.setY3(points.get(3) / 255f);
        curveView.setY4(points.get(4) / 255f);
        curveView.invalidate();
    }

    /**
     * Interleaves the fixed x positions 0, 64, 128, 192 and 255 with the five stored y values. For
     * example, values 10,70,130,190,250 give 0,10,64,70,128,130,192,190,255,250. points needs ten
     * slots and values needs five entries.
     */
    public static void fillCurveArray(int[] points, ArrayList<Integer> values) {
        points[0] = 0;
        points[1] = values.get(0);
        points[2] = 64;
        points[3] = values.get(1);
        points[4] = 128;
        points[5] = values.get(2);
        points[6] = 192;
        points[7] = values.get(3);
        points[8] = 255;
        points[9] = values.get(4);
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setClickable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_curves, this);
        curveView = (CurveOverlayView) findViewById(R.id.cov_curves);
        bottomBar = (LinearLayout) findViewById(R.id.fl_bottom);

        // Sizes the curve area to the screen's shortest side; requestLayout makes the changed
        // height take effect.
        curveView.getLayoutParams().height = ScreenUtils.getShortestScreenSide();
        curveView.requestLayout();

        // set listeners
        curveView.setOnCurveUpdateListener(new CurveUpdateListener(this));

        rgbButton = findViewById(R.id.button_rgb);
        redButton = findViewById(R.id.button_red);
        greenButton = findViewById(R.id.button_green);
        blueButton = findViewById(R.id.button_blue);
        resetButton = findViewById(R.id.button_reset);

        rgbButton.setOnClickListener(new RgbButtonListener(this));
        redButton.setOnClickListener(new RedButtonListener(this));
        greenButton.setOnClickListener(new GreenButtonListener(this));
        blueButton.setOnClickListener(new BlueButtonListener(this));
        resetButton.setOnClickListener(new ResetButtonListener(this));

        histogramView = (HistogramView) findViewById(R.id.hv_histogram);
        // The histogram gets the same callback, which is why setEditorCallback assigns callback
        // before initViews runs.
        histogramView.setEditorCallback(callback);
        // Starts on the RGB curve so that one channel button is selected from the outset.
        showRgbCurve();
    }

    /**
     * Copies all four stored curves into the tone curve filter and then asks for a preview
     * refresh. When no such filter is found, nothing is pushed and the preview is not refreshed.
     */
    final void applyToneCurve() {
        PhotoEffectFilter toneCurveFilter = getToneCurveFilter();
        if (toneCurveFilter != null) {
            toneCurveFilter.setMasterCurve(callback.getImageState().getCurves().getRgbCurve());
            toneCurveFilter.setRedCurve(callback.getImageState().getCurves().getRedCurve());
            toneCurveFilter.setGreenCurve(callback.getImageState().getCurves().getGreenCurve());
            toneCurveFilter.setBlueCurve(callback.getImageState().getCurves().getBlueCurve());
            callback.refreshPreview();
        }
    }

    final int getCurrentCurve() {
        // 0 - rgb, 1 - red, 2 - green, 3 - blue
        return redButton.isSelected() ? 1 :
                (greenButton.isSelected() ? 2 : (blueButton.isSelected() ? 3 : 0));
    }

    /**
     * Returns null when the callback has no filter chain; the cast assumes findFilter gives back a
     * PhotoEffectFilter or null.
     */
    private PhotoEffectFilter getToneCurveFilter() {
        FilterChain filterChain = callback.getFilterHolder();
        return filterChain != null ? (PhotoEffectFilter) filterChain.findFilter(PhotoEffectFilter.class) : null;
    }

    private void loadCurvePoints() {
        fillCurveArray(rgbPoints, callback.getImageState().getCurves().getRgbCurve());
        fillCurveArray(redPoints, callback.getImageState().getCurves().getRedCurve());
        fillCurveArray(greenPoints, callback.getImageState().getCurves().getGreenCurve());
        fillCurveArray(bluePoints, callback.getImageState().getCurves().getBlueCurve());
    }

    public void resetCurves() {
        // Reloads the curves as a user change and then clears the host's loading state.
        refreshCurves(true);
        callback.setLoading(false);
    }

    /**
     * The point arrays are rebuilt from the image state before the histogram is told about the
     * curves, and the user flag is passed through.
     */
    public void refreshCurves(boolean fromUser) {
        loadCurvePoints();
        histogramView.setCurves(fromUser);
    }

    /**
     * Each show method loads that channel's stored points into the overlay, selects its button,
     * sets the curve colour (opaque white here) and switches the histogram to the same index that
     * getCurrentCurve returns.
     */
    public void showRgbCurve() {
        applyCurvePoints(callback.getImageState().getCurves().getRgbCurve());
        setExclusiveSelected(rgbButton, redButton, greenButton, blueButton);
        curveView.setCurveColor(0xFFFFFFFF);
        histogramView.setCurrentHistogramType(0);
    }

    public void showRedCurve() {
        applyCurvePoints(callback.getImageState().getCurves().getRedCurve());
        setExclusiveSelected(redButton, greenButton, blueButton, rgbButton);
        curveView.setCurveColor(0xFFED3D4C);
        histogramView.setCurrentHistogramType(1);
    }

    public void showGreenCurve() {
        applyCurvePoints(callback.getImageState().getCurves().getGreenCurve());
        setExclusiveSelected(greenButton, blueButton, rgbButton, redButton);
        curveView.setCurveColor(0xFF11ED9D);
        histogramView.setCurrentHistogramType(2);
    }

    public void showBlueCurve() {
        applyCurvePoints(callback.getImageState().getCurves().getBlueCurve());
        setExclusiveSelected(blueButton, rgbButton, redButton, greenButton);
        curveView.setCurveColor(0xFF3378FB);
        histogramView.setCurrentHistogramType(3);
    }

    /**
     * Set graphics callback.
     *
     * @param callback callback to filter host, can not be <code>null</code>
     */
    public void setEditorCallback(EditorCallback callback) {
        this.callback = callback;
        initViews();
    }
}
