/*
 * A feed entry with a source id, a date and a photo collection that also caches a drawable
 * relative-time label. Either postprocess or getDateAgo builds that label from TimeAgoFormatter
 * output, using one shared paint. Equality and hashing use date, source_id and id only, not photos
 * or the label.
 */
package com.vk.api.model;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.vk.api.collection.ApiPhotos;
import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.other.TimeAgoFormatter;

public class ApiNews extends ApiObject {

    public int source_id;
    public long date;
    public ApiPhotos photos;

    /**
     * Every instance shares this paint. Its static initializer reads colours through
     * App.getInstance(), so loading this class needs the app instance to be usable.
     */
    private static final TextPaint datePaint;
    static {
        datePaint = new TextPaint();
        datePaint.setTextSize(DensityUtils.dpToPx(14));
        datePaint.setAntiAlias(true);
        datePaint.setColor(App.getInstance().getResources().getColor(R.color.text_grey));
    }

    private StaticLayout dateAgo;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiNews apiNews = (ApiNews) o;

        if (date != apiNews.date) return false;
        if (source_id != apiNews.source_id) return false;
        if (id != apiNews.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = source_id;
        // Folds the long date into an int by xoring its high and low halves. For example,
        // 0x100000005 gives 5 ^ 1 = 4.
        result = 31 * result + (int) (date ^ (date >>> 32));
        result = 31 * result + (id ^ (id >>> 32));
        return result;
    }

    public ApiNews postprocess() {

        // A width of Integer.MAX_VALUE keeps the label on one line without wrapping.
        dateAgo = new StaticLayout(TimeAgoFormatter.format(date), datePaint, Integer.MAX_VALUE,
                Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        return this;
    }

    public StaticLayout getDateAgo() {
        // Builds the label on first use when postprocess was never called, for example on an
        // instance not made by the JSON helper.
        if (dateAgo == null) {
            dateAgo = new StaticLayout(TimeAgoFormatter.format(date), datePaint, Integer.MAX_VALUE,
                    Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        }
        return dateAgo;
    }
}
