/*
 * Holds one photo as parsed from the API and feeds both a grid layout and a text row.
 * getAspectRatio drives the layout, which stores the cell back through setLayoutData. Display text
 * is cached as StaticLayout objects: postprocess, run by the JSON parser, builds the date and
 * place lines, while getTextLayout lazily builds the caption and comment preview. The three
 * TextPaint objects are shared by every instance and read colors from App resources in the static
 * block, so the class must first load after the App instance exists.
 */
package com.vk.api.model;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.vk.api.collection.ApiComments;
import com.vk.api.collection.ApiLikes;
import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.Fonts;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.SpanUtils;
import com.vk.snapster.other.CustomTypefaceSpan;
import com.vk.snapster.other.TimeAgoFormatter;
import com.vk.snapster.other.SpaceSpan;
import com.vk.snapster.other.TextHelper;

import java.util.ArrayList;

public class ApiPhoto extends ApiObject implements ZhukovLayoutElement {

    public int owner_id;

    public int album_id;

    public long date;

    public double lat;

    public double lng;

    public boolean has_filter;

    public String text;

    public String src_blur;

    public ApiPhotoSize photo_big;

    public ApiPhotoSize photo_small;

    public boolean isMail;

    public boolean can_comment;

    public String place;

    public String access_key;

    public ApiLikes likes;

    public ApiComments comments;

    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Comment count used by the last compileText; getTextLayout compares it with comments.count to
     * tell whether textLayout is stale.
     */
    private int layoutCommentsCount;

    private StaticLayout placeLayout;
    private StaticLayout dateAgo;
    private StaticLayout textLayout;

    public static final TextPaint textPaint = new TextPaint();
    public static final TextPaint datePaint;
    public static final TextPaint locationPaint;

    /**
     * Gives a photo that arrived without comments an empty collection with an empty list so items
     * can be added; an existing collection is left as is.
     */
    public void checkCommentsExist() {
        if (comments == null) {
            comments = new ApiComments();
            comments.items = new ArrayList<>();
        }

    }

    public String getOwnerId_Id() {
        return owner_id + "_" + id;
    }


    /**
     * Equality uses only id, album_id and owner_id, so two copies of one photo from different
     * responses are equal whatever their likes, comments or text.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ApiPhoto apiPhoto = (ApiPhoto) o;

        return id == apiPhoto.id && album_id == apiPhoto.album_id && owner_id == apiPhoto.owner_id;

    }

    /**
     * Mixes the same three fields as equals; for example album_id 2, id 3, owner_id 5 gives
     * (2*31+3)*31+5 = 2020.
     */
    @Override
    public int hashCode() {
        int result = album_id;
        result = 31 * result + id;
        result = 31 * result + owner_id;
        return result;
    }

    /**
     * Width over height of the big size, so 1280x960 gives 1.333; with no big size or a zero
     * height it returns 1, so the ratio is never infinite or NaN.
     */
    @Override
    public float getAspectRatio() {
        return photo_big != null && photo_big.height != 0 ? photo_big.width / (float) photo_big.height : 1f;
    }

    @Override
    public void setLayoutData(int x, int y, int width, int height) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public String getThumbImageUrl() {
        return photo_small != null ? photo_small.src : src_blur;
    }

    public String getImageUrl() {
        // Falls back from big to small to src_blur; the result is null when all three are absent.
        return photo_big != null ? photo_big.src : photo_small != null ? photo_small.src : src_blur;
    }

    static {
        textPaint.setTextSize(DensityUtils.spToPx(15));
        textPaint.setAntiAlias(true);
        textPaint.setColor(App.getInstance().getResources().getColor(R.color.comments_text_color));
        textPaint.setTypeface(Fonts.getTextTypeface());

        datePaint = new TextPaint();
        datePaint.setTextSize(DensityUtils.spToPx(14));
        datePaint.setAntiAlias(true);
        datePaint.setColor(App.getInstance().getResources().getColor(R.color.text_grey));

        locationPaint = new TextPaint();
        locationPaint.setTextSize(DensityUtils.spToPx(14));
        locationPaint.setAntiAlias(true);
        locationPaint.setColor(App.getInstance().getResources().getColor(R.color.info_header_location));

    }

    /**
     * Built lazily through postprocess; when place is empty postprocess leaves this null, so each
     * call reruns postprocess and returns null.
     */
    public StaticLayout getPlaceLayout() {
        if (placeLayout == null) {
            postprocess();
        }
        return placeLayout;
    }

    public StaticLayout getDateAgo() {
        if (dateAgo == null) {
            postprocess();
        }
        return dateAgo;
    }

    public StaticLayout getTextLayout() {
        int commentsCount = comments == null ? 0 : comments.count;
        // Rebuilds when nothing is cached or the count changed, for example a new comment raising
        // comments.count from 3 to 4; missing comments count as 0.
        if (textLayout == null || commentsCount != layoutCommentsCount) {
            compileText();
        }
        return textLayout;
    }

    public String getLink() {
        return "http://vk.com/photo" + getOwnerId_Id();
    }

    /**
     * Joins the formatted caption, an uppercase total header when more than three comments exist,
     * and up to three comment previews, putting blank lines only between parts that are present.
     * The text wraps to the screen width minus 32dp in textPaint; if every part is empty
     * textLayout becomes null.
     */
    public void compileText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(text)) {
            CharSequence temp = TextHelper.formatText(text);
            builder.append(temp);
        }

        int count = 0;
        // Header with the total number of comments when not all of them are shown
        if (comments != null && comments.count > 3) {
            if (!TextUtils.isEmpty(builder)) {
                builder.append('\n');
                builder.append('\n');
            }
            SpanUtils.appendWithSpan(builder, new CustomTypefaceSpan(Typeface.DEFAULT, -4802890), App.getQuantityString(R.plurals.comments_count, comments.count, Integer.valueOf(comments.count)).
                    toUpperCase());
        }

        // Previews appear only when the collection reports valid items; otherwise count stays 0
        // even after a header was added.
        if (comments != null && comments.hasValidItems()) {
            count = comments.count;
        }

        if (count > 0) {

            // At most the first three items, in reverse order, separated by spacer lines
            SpannableStringBuilder subBuilder = new SpannableStringBuilder();
            // The start index is capped at 2: with 5 items it visits 2, 1, 0; with one item it
            // visits only 0 and adds no spacer.
            for (int i = Math.min(comments.items.size() - 1, 2); i >= 0; i--) {
                comments.items.get(i).precompileComment(subBuilder);
                if (i != 0) {
                    subBuilder.append('\n');
                    SpanUtils.appendWithSpan(subBuilder, new SpaceSpan(), " ");
                    subBuilder.append('\n');
                }
            }

            TextHelper.formatSpans(subBuilder);


            if (!TextUtils.isEmpty(builder)) {
                builder.append('\n');
                builder.append('\n');
            }
            builder.append(subBuilder);
        }

        layoutCommentsCount = count;
        if (!TextUtils.isEmpty(builder)) {
            textLayout = new StaticLayout(builder, textPaint, DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32), Layout.Alignment.
                    ALIGN_NORMAL, 1.0f, 0.0f, false);
        } else {
            textLayout = null;
        }
    }

    /**
     * True either from the parsed is_mail flag or when the photo has only a blurred source.
     */
    public boolean isMail() {
        return isSrcBlurOnly() || isMail;
    }

    public boolean isSrcBlurOnly() {
        return photo_small == null && photo_big == null && !TextUtils.isEmpty(src_blur);
    }

    /**
     * Returns this so the parser can return it directly. Integer.MAX_VALUE as width keeps each
     * line unwrapped; the relative date is recomputed on each call.
     */
    public ApiPhoto postprocess() {
        dateAgo = new StaticLayout(TimeAgoFormatter.format(date), datePaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f,
                false);

        if (!TextUtils.isEmpty(place)) {
            placeLayout = new StaticLayout(place, locationPaint, Integer.MAX_VALUE, Layout.Alignment.ALIGN_NORMAL, 1f, 0.0f,
                    false);
        } else {
            placeLayout = null;
        }

        return this;
    }
}
