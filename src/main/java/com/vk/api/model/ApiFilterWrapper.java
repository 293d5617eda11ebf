/*
 * Holds one photo filter entry: id, name, ApiFilter preset, flags, date and format version as
 * stored in JSON, plus a lazily built image-pipeline postprocessor that applies the preset to
 * bitmaps. After parsing, migrateLegacyValues rescales presets whose version is below 2 to the
 * current ranges. equals and hashCode use only id, so two entries with the same id but different
 * presets count as one in sets and maps.
 */
package com.vk.api.model;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.imagepipeline.request.BasePostprocessor;

@JsonObject
public class ApiFilterWrapper {
    /**
     * Version given to new objects and set on every object by migrateLegacyValues; a parsed
     * version below it triggers preset conversion.
     */
    public static final int VERSION_CURRENT = 2;

    /**
     * isValid rejects this id and FILTER_ID_FILTER_MANAGER, along with empty ids.
     */
    public static final String FILTER_ID_DIVIDER = "FILTER_ID_DIVIDER";
    public static final String FILTER_ID_FILTER_MANAGER = "FILTER_ID_FILTER_MANAGER";

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "preset")
    public ApiFilter preset;

    @JsonField(name = "isDisabled")
    public boolean isDisabled;

    @JsonField(name = "isCustomFilter")
    public boolean isCustomFilter;

    @JsonField(name = "uploadedToServer")
    public boolean uploadedToServer;

    @JsonField(name = "date")
    public long date;

    @JsonField(name = "v")
    public int version;

    /**
     * Cached by getPostprocessor; not a JSON field and not copied by copyFrom.
     */
    private BasePostprocessor postprocessor;

    /**
     * Not stored: the date text the catalog shows, and the kind the editor marks its own filters
     * with.
     */
    public transient String formattedDate;
    public transient int type;

    public ApiFilterWrapper() {
        // An object parsed from JSON without "v" therefore counts as current and is left
        // unmigrated.
        version = VERSION_CURRENT;
    }

    // Converts preset values stored by older format versions to the current scale
    @OnJsonParseComplete
    public ApiFilterWrapper migrateLegacyValues() {
        // For each of the five values, a raw getter returning Float.MIN_VALUE resets the value to
        // 0; otherwise the getXValue reading is rescaled.
        if (version < VERSION_CURRENT && preset != null) {
            if (preset.getBrightness() == Float.MIN_VALUE) {
                preset.setBrightness(0f);
            } else {
                // Brightness is multiplied by 2.5, e.g. 0.4 becomes 1.0.
                preset.setBrightness(preset.getBrightnessValue() * 2.5f);
            }

            if (preset.getContrast() == Float.MIN_VALUE) {
                preset.setContrast(0f);
            } else {
                float contrast = preset.getContrastValue() - 1f;
                // Contrast is shifted down by 1, then negatives are scaled by 4 and others by 2.5,
                // e.g. 1.5 gives 0.5*2.5 = 1.25 and 0.8 gives -0.2*4 = -0.8.
                preset.setContrast(contrast < 0f ? contrast * 4f : contrast * 2.5f);
            }

            if (preset.getSaturation() == Float.MIN_VALUE) {
                preset.setSaturation(0f);
            } else {
                // Saturation is only shifted down by 1, e.g. 1.3 becomes 0.3.
                preset.setSaturation(preset.getSaturationValue() - 1f);
            }

            if (preset.getTemperature() == Float.MIN_VALUE) {
                preset.setTemperature(0f);
            } else {
                float temperature = preset.getTemperatureValue() - 5000f;
                // Temperature is centred on 5000, then values below are divided by 1000 and values
                // above by 5000, e.g. 4000 gives -1.0 and 6000 gives 0.2.
                preset.setTemperature(temperature < 0f ? temperature / 1000f : temperature / 5000f);
            }

            if (preset.getGrain() == Float.MIN_VALUE) {
                preset.setGrain(0f);
            } else {
                // Grain is multiplied by 12.5, e.g. 0.08 becomes 1.0.
                preset.setGrain(preset.getGrainValue() * 12.5f);
            }

            version = VERSION_CURRENT;
        }

        // Set on every path, so a parsed version above 2 is also lowered to 2, and a second call
        // finds nothing left to convert.
        version = VERSION_CURRENT;

        return this;
    }

    /**
     * Takes a fresh ApiFilter filled by ApiFilter.copyFrom, so the two wrappers never share one
     * preset object; formattedDate, type and the cached postprocessor are not copied.
     */
    public void copyFrom(ApiFilterWrapper source) {
        id = source.id;
        name = source.name;

        preset = new ApiFilter();
        preset.copyFrom(source.preset);

        isDisabled = source.isDisabled;
        isCustomFilter = source.isCustomFilter;
        uploadedToServer = source.uploadedToServer;
        date = source.date;
        version = source.version;
    }

    public boolean isValid() {
        // TextUtils.isEmpty covers both null and "", so the equals calls only run on a non-empty
        // id.
        return !TextUtils.isEmpty(id) && !id.equals(FILTER_ID_DIVIDER) && !id.equals(FILTER_ID_FILTER_MANAGER);
    }

    public BasePostprocessor getPostprocessor() {
        // Custom filters get a new postprocessor on every call, built from the preset as it is
        // now; other filters build one once and reuse it. With a null preset, whatever is cached,
        // possibly null, is returned.
        if (postprocessor == null || isCustomFilter) {
            if (preset != null) {
                // The key is the text of the preset's hashCode, and the postprocessor reports it
                // to the pipeline as its cache key and name.
                SimpleCacheKey cacheKey = new SimpleCacheKey(String.valueOf(preset.hashCode()));

                postprocessor = new FilterBitmapConsumer(this, cacheKey);

            }
        }

        return postprocessor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiFilterWrapper wrapper = (ApiFilterWrapper) o;

        // True when both ids are equal strings or both are null.
        return !(id != null ? !id.equals(wrapper.id) : wrapper.id != null);

    }

    @Override
    public int hashCode() {
        // Hashes the id alone, matching equals; a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ApiFilterWrapper{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
