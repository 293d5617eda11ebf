/*
 * Holds the like data for an item and builds a ready-to-draw text layout showing either the plain
 * like label or who liked it. The layout is cached together with the count it was built from and
 * is rebuilt whenever count changes. postprocess builds it eagerly after parsing.
 */
package com.vk.api.collection;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.vk.snapster.R;
import com.vk.snapster.main.App;
import com.vk.snapster.main.DensityUtils;
import com.vk.snapster.main.Fonts;
import com.vk.snapster.main.SpanUtils;

import java.util.ArrayList;

public class ApiLikes {
    private static final TextPaint likesTextPaint = new TextPaint();

    static {
        likesTextPaint.setTextSize(DensityUtils.spToPx(14));
        likesTextPaint.setAntiAlias(true);
        likesTextPaint.setColor(0xff54595e);
        likesTextPaint.setTypeface(Fonts.getTypeface());
    }

    private static final int BLUE_COLOR = App.getContext().getColor(R.color.link_dark);
    private static final int OCCUPIED_AREA = DensityUtils.dpToPx(150);
    /**
     * Built in the static block below, which must follow the paint setup above because class
     * initializers run in text order.
     */
    public static final StaticLayout DEFAULT_LAYOUT;

    static {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(App.getContext().getString(R.string.like));
        DEFAULT_LAYOUT = new StaticLayout(builder, likesTextPaint, DensityUtils.getScreenWidth() - OCCUPIED_AREA, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }

    public int count;
    public ArrayList<Integer> items;
    public boolean user_likes;

    /**
     * Count that the current likesLayout was built for; getLikesLayout compares it with count to
     * detect a stale layout.
     */
    private int layoutLikesCount;

    private StaticLayout likesLayout;

    private void compileLikesLayout() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // For count 3 the text is the liked_by string, a space, then the plural for 3 in link
        // color; a count of zero or less shows the like label.
        if (count > 0) {
            builder.append(App.getContext().getString(R.string.liked_by));
            builder.append(' ');
            SpanUtils.setColorSpan(builder, App.getQuantityString(R.plurals.d_people, count, count), BLUE_COLOR);
        } else {
            builder.append(App.getContext().getString(R.string.like));
        }
        layoutLikesCount = count;
        // Layout width is the screen width minus 150 dp.
        likesLayout = new StaticLayout(builder, likesTextPaint, DensityUtils.getScreenWidth() - OCCUPIED_AREA, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }

    public StaticLayout getLikesLayout() {
        if (likesLayout == null || layoutLikesCount != count) {
            compileLikesLayout();
        }
        return likesLayout;
    }

    public boolean hasValidItems() {
        return items != null && items.size() > 0;
    }

    public ApiLikes postprocess() {
        compileLikesLayout();
        return this;
    }

    @Override
    public String toString() {
        return "ApiLikes{" +
                "count=" + count +
                ", items=" + items +
                ", user_likes=" + user_likes +
                "}";
    }
}
