package com.vk.libraries.imageeditor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.bluelinelabs.logansquare.LoganSquare;
import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.libraries.imageeditor.transform.ImageTransformer;
import com.vk.snapster.util.BitmapUtils;

import java.io.File;
import java.util.HashMap;

/**
 * The photo being edited: its source file, the scaled source bitmap the crop matrix is built
 * against, the cropped preview, the working filter (one ApiFilter, reached as getFilter,
 * getSettings, getAdjustments and getCurves), the selected preset with its intensity, and the crop
 * transform. snapshot/restore/commitChanges keep a copy of the filter and transform to return to.
 * Bitmaps are never parcelled, only the file, the two flags and a Bundle of the state.
 */
public class ImageState implements Parcelable {

    public static final Creator<ImageState> CREATOR = new ImageStateCreator();

    private final File file;
    private final boolean forceSquare;
    private final boolean useImageDimensions;

    private final ApiFilter filter = ApiFilter.createDefault();
    private final ApiFilter savedFilter = ApiFilter.createDefault();
    private final ImageTransform transform = new ImageTransform();
    private final ImageTransform savedTransform = new ImageTransform();
    private final HashMap<String, Float> intensities = new HashMap<>();
    private ApiFilterWrapper filterWrapper;
    private float intensity = 1f;
    private Bitmap bitmap;
    private Bitmap preview;

    /**
     * Read by FilterChainFactory: whether the live colour correction shows.
     */
    public boolean colorCorrectionEnabled = true;

    public ImageState(final File file, final boolean forceSquare, final boolean useImageDimensions) {
        this.file = file;
        this.forceSquare = forceSquare;
        this.useImageDimensions = useImageDimensions;
        if (forceSquare) {
            transform.setRatio(AspectRatio.RATIO_1X1);
        }
    }

    /**
     * Reads in the order writeToParcel writes: file, the two flags, the state bundle.
     */
    ImageState(final Parcel in) {
        this((File) in.readSerializable(), in.readInt() == 1, in.readInt() == 1);
        restoreState(in.readBundle(getClass().getClassLoader()));
    }

    /**
     * Width size, height size / ratio: 1:1 gives s x s, 4:3 gives s x 0.75s, 4:5 gives s x 1.25s.
     */
    public static Pair<Integer, Integer> getOutputSize(final int size, final AspectRatio ratio) {
        return new Pair<>(size, (int) (size / ratio.ratioValue()));
    }

    public ApiFilter getFilter() {
        return filter;
    }

    public ApiFilter getSettings() {
        return filter;
    }

    public ApiFilter getAdjustments() {
        return filter;
    }

    public ApiFilter getCurves() {
        return filter;
    }

    public ApiFilterWrapper getFilterWrapper() {
        return filterWrapper;
    }

    public String getCurrentFilter() {
        return filterWrapper != null ? filterWrapper.id : null;
    }

    /**
     * Selects a preset: the working filter becomes a copy of its values.
     */
    public void setFilter(final ApiFilterWrapper wrapper) {
        filterWrapper = wrapper;
        if (wrapper != null && wrapper.preset != null) {
            filter.copyFrom(wrapper.preset);
        } else {
            filter.copyFrom(ApiFilter.createDefault());
        }
    }

    public float getIntensity() {
        return intensity;
    }

    public float getFilterIntensity() {
        return intensity;
    }

    public void setIntensity(final float intensity) {
        this.intensity = intensity;
    }

    /**
     * The intensity last used with the filter of this id, 1 when there is none.
     */
    public float getIntensity(final String id) {
        final Float value = intensities.get(id);
        return value != null ? value : 1f;
    }

    public void setIntensity(final String id, final float intensity) {
        intensities.put(id, intensity);
    }

    public ImageTransform getTransform() {
        return transform;
    }

    public File getSourceFile() {
        return file;
    }

    public Uri getSource() {
        return Uri.fromFile(file);
    }

    /**
     * Decodes the source scaled to the editor canvas (background thread) and builds the transform
     * against it: square when forced, else the ratio nearest the photo's when its dimensions are
     * to be used.
     */
    public synchronized Bitmap loadBitmap() throws Exception {
        final int size = ImageTransformer.canvasHeight;
        bitmap = BitmapUtils.loadScaledBitmap(file, size, size);
        if (forceSquare) {
            transform.setRatio(AspectRatio.RATIO_1X1);
        } else if (useImageDimensions) {
            transform.setRatio(ImageTransform.nearestRatio(BitmapUtils.aspectRatio(bitmap)));
        }
        transform.setSourceSize(bitmap.getWidth(), bitmap.getHeight());
        savedTransform.copyFrom(transform);
        return bitmap;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized Bitmap getPreviewBitmap() {
        return bitmap;
    }

    /**
     * The source drawn through the transform (crop, rotation, flip) at the canvas width.
     */
    public synchronized Bitmap loadPreview() {
        preview = BitmapUtils.renderWithState(getBitmap(), transform.getRatio(), ImageTransformer.canvasWidth, transform.copyMatrix());
        return preview;
    }

    public synchronized Bitmap getThumbnail() {
        return preview != null ? preview : bitmap;
    }

    /**
     * Warms the lookup table of the current colour preferences.
     */
    public void prepareFilter() {
        FilterLutCache.getFilteredBitmap(filter.getColorPreferences());
    }

    /**
     * With useCachedLut the colour preferences go through their cached lookup table; without, they
     * are corrected live (see FilterChainFactory).
     */
    public synchronized FilterBuilder buildFilter(final boolean useCachedLut) {
        return new FilterChainFactory(this, preview != null ? preview : bitmap, getIntensity(), getFilter(), useCachedLut);
    }

    public void snapshot() {
        savedFilter.copyFrom(filter);
        savedTransform.copyFrom(transform);
    }

    public void restore() {
        filter.copyFrom(savedFilter);
        transform.copyFrom(savedTransform);
    }

    public void revertChanges() {
        restore();
    }

    public void commitChanges() {
        snapshot();
    }

    public boolean hasChanges() {
        return !filter.isSameAs(savedFilter) || !transform.equals(savedTransform);
    }

    public boolean isSavedFilter() {
        return filterWrapper != null && filterWrapper.isCustomFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(final Parcel out, final int flags) {
        out.writeSerializable(file);
        out.writeInt(forceSquare ? 1 : 0);
        out.writeInt(useImageDimensions ? 1 : 0);
        out.writeBundle(saveState());
    }

    private Bundle saveState() {
        final Bundle b = new Bundle();
        try {
            b.putString("filter", LoganSquare.serialize(filter));
            b.putString("savedFilter", LoganSquare.serialize(savedFilter));
            if (filterWrapper != null) {
                b.putString("filterWrapper", LoganSquare.serialize(filterWrapper));
            }
        } catch (final Exception ignored) {
            // A filter that cannot be written is left out and reads back as the default.
        }
        b.putBundle("transform", transform.saveState());
        b.putBundle("savedTransform", savedTransform.saveState());
        b.putFloat("intensity", intensity);
        b.putSerializable("intensities", intensities);
        b.putBoolean("colorCorrectionEnabled", colorCorrectionEnabled);
        return b;
    }

    @SuppressWarnings("unchecked")
    private void restoreState(final Bundle b) {
        if (b == null) {
            return;
        }
        try {
            if (b.containsKey("filter")) {
                filter.copyFrom(LoganSquare.parse(b.getString("filter"), ApiFilter.class));
            }
            if (b.containsKey("savedFilter")) {
                savedFilter.copyFrom(LoganSquare.parse(b.getString("savedFilter"), ApiFilter.class));
            }
            if (b.containsKey("filterWrapper")) {
                filterWrapper = LoganSquare.parse(b.getString("filterWrapper"), ApiFilterWrapper.class);
            }
        } catch (final Exception ignored) {
        }
        if (b.containsKey("transform")) {
            transform.restoreState(b.getBundle("transform"));
        }
        if (b.containsKey("savedTransform")) {
            savedTransform.restoreState(b.getBundle("savedTransform"));
        }
        intensity = b.getFloat("intensity", 1f);
        if (b.getSerializable("intensities") instanceof HashMap) {
            intensities.putAll((HashMap<String, Float>) b.getSerializable("intensities"));
        }
        colorCorrectionEnabled = b.getBoolean("colorCorrectionEnabled", true);
    }

}
