/*
 * Holds one photo file with its edit settings (filter, focus blur, crop geometry) and lazily
 * builds a chain of cached bitmaps from it: the decoded full image, a cropped copy, and two
 * bitmaps derived from the crop. Each derived bitmap has its own CropSettings recording the
 * geometry it was built from, and it is rebuilt when that record no longer equals geometryState.
 * renderFinal passes two of these bitmaps into renderFilters, which assembles an ordered
 * FilterHost. Edit state goes to and from a Bundle; savedState also serves as the snapshot that
 * the change checks compare against. Most methods synchronize on the instance, so bitmap builds
 * and state writes do not interleave.
 */
package com.vk.snapster.modules.imageeditor;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.vk.api.model.ApiColorPreference;
import com.vk.api.model.ApiFilter;
import com.vk.api.model.ApiFilterWrapper;
import com.vk.imaging.FeatureToggles;
import com.vk.imaging.LutProvider;
import com.vk.imaging.filter.FilterHost;
import com.vk.imaging.filter.effects.LinearBlurFilter;
import com.vk.imaging.filter.effects.RadialBlurFilter;
import com.vk.imaging.filter.effects.SharpenEnhanceFilter;
import com.vk.jni.Native;
import com.vk.snapster.util.BitmapDecoder;
import com.vk.snapster.endpoint.FilterEndpoint;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.JsonUtils;
import com.vk.snapster.main.Logger;
import com.vk.snapster.modules.imageeditor.filters.AllInOneFilter;
import com.vk.snapster.modules.imageeditor.filters.GrainEffect;
import com.vk.snapster.modules.imageeditor.filters.ProcessingStep;

import java.io.File;

public class ImageState implements Parcelable
{

    private final File file;

    private final ApiFilter filter = new ApiFilter();
    private final FocusState focusState = new FocusState();
    /**
     * geometryState is the live crop; the three copies below record the geometry used for
     * croppedBitmap, autoFixedBitmap and labBitmap respectively.
     */
    private final CropSettings geometryState = new CropSettings();
    private final CropSettings croppedGeometryState = new CropSettings();
    private final CropSettings autoFixedGeometryState = new CropSettings();
    private final CropSettings labGeometryState = new CropSettings();
    /**
     * Bitmaps are never parcelled; after a restore they are rebuilt on first access from file and
     * the restored geometry.
     */
    private Bitmap fullBitmap;
    private Bitmap croppedBitmap;
    private Bitmap autoFixedBitmap;
    private Bitmap labBitmap;

    /**
     * Stays null until setParentFilter or readStateFrom supplies a value.
     */
    private ApiFilterWrapper parentFilter;

    private final boolean squareOnly;
    private final boolean ratioFree;
    private float filterIntensity;
    /**
     * Snapshot of the last saveState, also carried in the parcel.
     */
    private Bundle savedState = new Bundle();

    /**
     * Reads fields in the same order writeToParcel writes them, then loadState applies the
     * restored bundle to the edit fields.
     */
    ImageState(Parcel p)
    {
        file = (File) p.readSerializable();
        squareOnly = p.readInt() == 1;
        ratioFree = p.readInt() == 1;
        savedState = p.readBundle();
        loadState();
    }

    public ImageState(File file, boolean squareOnly, boolean ratioFree)
    {
        this.file = file;
        this.squareOnly = squareOnly;
        this.ratioFree = ratioFree;
    }

    /**
     * For RATIO_3X4 the int-times-float compound assignment truncates the product: 300 becomes 400
     * and 100 becomes 133; other ratios return w unchanged.
     */
    public int adjustForRatio(int w)
    {
        if (geometryState.getRatio() == AspectRatio.RATIO_3X4)
        {
            w *= (4.0f / 3.0f);
        }
        return w;
    }


    public synchronized Bitmap getFullBitmap()
    {
        return loadFullBitmap(true);
    }

    /**
     * Decodes only when nothing usable is cached, so geometry is reset only on a fresh decode. If
     * both attempts throw, the field keeps its previous null or recycled value, and that value is
     * returned.
     */
    public synchronized Bitmap loadFullBitmap(boolean resetGeometryState)
    {
        if (fullBitmap == null || fullBitmap.isRecycled())
        {
            System.gc();
            try
            {
                fullBitmap = BitmapDecoder.decode(file, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());

            } catch (Throwable e)
            {
                // retry once after freeing memory
                System.gc();
                // Only Exception is caught here, so an OutOfMemoryError on the retry propagates to
                // the caller.
                try
                {
                    fullBitmap = BitmapDecoder.decode(file, DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
                } catch (Exception e1)
                {
                }
            }

            if (fullBitmap != null && resetGeometryState)
            {
                // Picks whichever of 4:3 and 1:1 the width/height ratio is nearer: 4000x3000 gives
                // 1.33, so 4X3; 3000x4000 gives 0.75, which is 0.25 from 1 and 0.58 from 4/3, so
                // 1X1.
                if (!squareOnly && ratioFree)
                {
                    float ratio = (float) fullBitmap.getWidth() / (float) fullBitmap.getHeight();
                    if (Math.abs(ratio - (4.0f / 3.0f)) < Math.abs(ratio - 1.0f))
                    {
                        geometryState.setRatio(AspectRatio.RATIO_4X3);
                    } else
                    {
                        geometryState.setRatio(AspectRatio.RATIO_1X1);
                    }
                } else
                {
                    geometryState.setRatio(AspectRatio.RATIO_1X1);
                }
                geometryState.setSize(fullBitmap.getWidth(), fullBitmap.getHeight());
            }
        }
        return fullBitmap;
    }

    /**
     * Filters run in the order they are added: sharpen, the combined colour filter, an optional
     * blur, then grain. filterIntensity scales every stage except the blur, which is fixed at
     * 1.0f.
     */
    public synchronized FilterHost renderFilters(Bitmap autoFixedBitmap, Bitmap labBitmap, boolean drawAgain)
    {
        FilterHost h = new FilterHost();
        SharpenEnhanceFilter aSharpen = new SharpenEnhanceFilter(filter.sharpness, filter.enhance, autoFixedBitmap);
        aSharpen.setIntensity(filterIntensity);
        h.addFilter(aSharpen);
        AllInOneFilter aFilter;
        // drawAgain is used only on the branch where the toggle is off; the other branch reads
        // parentFilter.id.
        if (FeatureToggles.isEnabled())
        {
            aFilter = new AllInOneFilter(LutProvider.getLut(parentFilter.id, filter.colors), Native.a(filter.colors));
        } else
        {
            aFilter = new AllInOneFilter(labBitmap, Native.a(filter.colors, filter.getCurrentColor(), drawAgain));
        }

        h.addFilter(aFilter);

        aFilter.setIntensity(filterIntensity);
        aFilter.setColorPreference(filter.getCurrentColorPreference());
        aFilter.setBrightness(filter.brightness);
        aFilter.setExposure(filter.exposure);
        aFilter.setContrast(filter.contrast);
        aFilter.setSaturation(filter.saturation);
        aFilter.setFade(filter.fade);
        aFilter.setTemperature(filter.temperature);
        aFilter.setTint(filter.tint);
        aFilter.setVignette(filter.vignette);

        // Mode 0 adds no blur, mode 1 adds a radial blur, and any other mode adds a linear blur;
        // both kinds get half the focus radius.
        if (focusState.getMode() != 0)
        {
            float cx = focusState.getCenterX();
            float cy = focusState.getCenterY();
            float rad = focusState.getRadius();
            float rot = focusState.getRotation();
            float falloff = focusState.getFalloff();
            if (focusState.getMode() == 1)
            {
                RadialBlurFilter rFilter = new RadialBlurFilter(
                        1.0f,
                        new PointF(cx, cy),
                        rad / 2.0f,
                        falloff
                );
                h.addFilter(rFilter);
            } else
            {
                h.addFilter(new LinearBlurFilter(
                        1.0f,
                        new PointF(cx, cy),
                        rad / 2.0f,
                        rot,
                        falloff
                ));
            }
        }
        GrainEffect grain = new GrainEffect();
        grain.setGrain(filter.grain);
        grain.setIntensity(filterIntensity);
        h.addFilter(grain);

        return h;
    }

    /**
     * Not persisted until the next writeStateTo or saveState.
     */
    public void setFilterIntensity(float i)
    {
        filterIntensity = i;
    }

    public synchronized void writeStateTo(Bundle b)
    {
        // Clearing first stops a parentFilterId key from an earlier write from surviving once
        // parentFilter is null; a JSON failure simply leaves that key out.
        b.clear();
        try
        {
            b.putString("filter", JsonUtils.toJson(filter));
        } catch (Exception ignored)
        {
        }

        b.putBundle("focusState", focusState.toBundle());
        b.putBundle("geometryState", geometryState.toBundle());
        b.putBundle("croppedGeometryState", croppedGeometryState.toBundle());
        b.putBundle("autoFixedGeometryState", autoFixedGeometryState.toBundle());
        b.putBundle("labGeometryState", labGeometryState.toBundle());
        b.putFloat("filterIntensity", filterIntensity);
        if (parentFilter != null)
        {
            try
            {
                b.putString("parentFilterId", JsonUtils.toJson(parentFilter));
            } catch (Exception ignored)
            {
            }

        }
    }

    /**
     * filter is final, so the wrapper's settings are applied through set rather than by replacing
     * the object. The argument must not be null.
     */
    public void setParentFilter(ApiFilterWrapper parentFilterId)
    {
        this.parentFilter = parentFilterId;
        this.filter.set(parentFilterId.filter);
    }

    public synchronized Bitmap getCroppedBitmap()
    {
        // This can decode the file and reset geometryState, which must happen before the geometry
        // comparison below.
        getFullBitmap();
        if (croppedBitmap == null || croppedBitmap.isRecycled() || !croppedGeometryState.equals(geometryState))
        {
            croppedBitmap = BitmapDecoder.crop(fullBitmap,
                    geometryState.getRatio(),
                    getTargetSize(),
                    geometryState.getCropArea()
            );
            croppedGeometryState.copyFrom(geometryState);
        }
        Logger.log("tmp", "cropped bitmap: " + croppedBitmap.getWidth() + "x" + croppedBitmap.getHeight());
        return croppedBitmap;
    }

    /**
     * Each getter checks its own cache, so repeated renders with unchanged geometry reuse the
     * derived bitmaps.
     */
    public synchronized FilterHost renderFinal(boolean drawAgain)
    {
        return renderFilters(getAutoFixedBitmap(), getLabBitmap(), drawAgain);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Calling saveState here makes the parcel carry the current edits, and as a side effect it
     * replaces the snapshot the change checks use.
     */
    @Override
    public synchronized void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeSerializable(file);
        parcel.writeInt(squareOnly ? 1 : 0);
        parcel.writeInt(ratioFree ? 1 : 0);
        saveState();
        parcel.writeBundle(savedState);
    }

    /**
     * Each JSON parse is guarded separately, so a failure keeps the field's previous value; a
     * missing filterIntensity reads as 0.
     */
    public synchronized void readStateFrom(Bundle data)
    {
        try
        {
            ApiFilter filter = JsonUtils.fromJson(data.getString("filter"), ApiFilter.class);
            this.filter.set(filter);
        } catch (Exception ignored)
        {
        }

        focusState.fromBundle(data.getBundle("focusState"));
        geometryState.fromBundle(data.getBundle("geometryState"));
        croppedGeometryState.fromBundle(data.getBundle("croppedGeometryState"));
        autoFixedGeometryState.fromBundle(data.getBundle("autoFixedGeometryState"));
        labGeometryState.fromBundle(data.getBundle("labGeometryState"));
        filterIntensity = data.getFloat("filterIntensity");
        try
        {
            parentFilter = JsonUtils.fromJson(data.getString("parentFilterId"), ApiFilterWrapper.class);
        } catch (Exception ignored)
        {
        }
    }

    public synchronized Bitmap getAutoFixedBitmap()
    {
        getCroppedBitmap();
        if (autoFixedBitmap == null || autoFixedBitmap.isRecycled() || !autoFixedGeometryState.equals(geometryState))
        {
            // Makes a separate mutable ARGB_8888 copy so that the native calls below work on it
            // and not on croppedBitmap.
            autoFixedBitmap = croppedBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Native.a(autoFixedBitmap);
            Native.b(autoFixedBitmap);
            autoFixedGeometryState.copyFrom(geometryState);
        }
        return autoFixedBitmap;
    }

    public synchronized Bitmap getLabBitmap()
    {
        getCroppedBitmap();
        if (labBitmap == null || labBitmap.isRecycled() || !labGeometryState.equals(geometryState))
        {
            labBitmap = FeatureToggles.process(croppedBitmap, new ProcessingStep());
            Native.b(labBitmap);
            labGeometryState.copyFrom(geometryState);
        }
        return labBitmap;
    }

    public ApiFilter getFilter()
    {
        return filter;
    }

    public FocusState getFocusState()
    {
        return focusState;
    }

    public CropSettings getGeometryState()
    {
        return geometryState;
    }

    public File getFile()
    {
        return file;
    }

    /**
     * The display size is capped at 960 when the year class is 2013 or later, else at 540; for
     * example, 1080 gives 960, and 538 on an older device steps down to 536.
     */
    public int getTargetSize()
    {
        int sz;
        if (App.getYearClass() >= 2013)
        {
            sz = Math.min(DensityUtils.getDisplaySize(), 960);
        } else
        {
            sz = Math.min(DensityUtils.getDisplaySize(), 540);
        }

        // round down to a multiple of 4
        while (sz % 4 != 0)
        {
            sz--;
        }
        return sz;
    }

    public ApiFilterWrapper getParentFilter()
    {
        return parentFilter;
    }

    public String getParentFilterId()
    {
        return parentFilter != null ? parentFilter.id : null;
    }

    /**
     * Returns false when there is no parent id or the endpoint has no matching filter.
     */
    public synchronized boolean isCustomFilter()
    {
        boolean custom = false;
        if (!TextUtils.isEmpty(getParentFilterId()))
        {
            ApiFilterWrapper wrapper = FilterEndpoint.getInstance().findFilter(getParentFilterId());
            if (wrapper != null)
            {
                custom = wrapper.isCustomFilter;
            }
        }
        return custom;
    }

    /**
     * Compares the live filter with the filter JSON in the last snapshot; returns false when there
     * is no snapshot or it cannot be parsed.
     */
    public synchronized boolean hasFilterChanged()
    {
        try {
            ApiFilter state = JsonUtils.fromJson(savedState.getString("filter"), ApiFilter.class);
            return !filter.rudeEquals(state);
        } catch (Exception ignored) {
            return false;
        }
    }

    public synchronized boolean hasColorsChanged()
    {
        try
        {
            ApiFilter state = JsonUtils.fromJson(savedState.getString("filter"), ApiFilter.class);
            // Differing list sizes skip this block and return true. With equal sizes, every
            // matching pair is counted, and a count different from the size means the colours
            // changed.
            if (state.getColors().size() == filter.getColors().size())
            {
                int identical = 0;
                for (ApiColorPreference olds : filter.getColors())
                {
                    for (ApiColorPreference news : state.getColors())
                    {
                        if (olds.equals(news))
                        {
                            identical++;
                        }
                    }
                }
                return identical != filter.getColors().size();
            }
        } catch (Exception ignored)
        {
            return false;
        }
        return true;
    }

    public synchronized void saveState()
    {
        writeStateTo(savedState);
    }

    public synchronized void loadState()
    {
        readStateFrom(savedState);
    }

    /**
     * Required by Parcelable to rebuild instances via the Parcel constructor.
     */
    public static final Creator<ImageState> CREATOR = new ImageStateCreator();
}
