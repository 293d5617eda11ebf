/*
 * Vertical block under a photo holding the caption, the location, a comment count and three
 * comment rows, with a thin divider line drawn along its top. setPhoto fills every child from an
 * ApiPhoto, and the getters expose the children for callers to adjust. When nothing but padding is
 * left, the block measures to zero height.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vk.api.model.ApiPhoto;
import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.DensityUtils;

public class ItemInfoTextView extends LinearLayout {

    /**
     * 16dp; also the layout's top padding and the divider's inset from each side.
     */
    private static final int sidePadding = DensityUtils.dpToPx(16);
    private static final int verticalPadding = DensityUtils.dpToPx(8);
    /**
     * One paint shared by every instance, configured once in the static block.
     */
    private static Paint dividerPaint;

    static {
        dividerPaint = new Paint();
        dividerPaint.setColor(0xFFE9ECF0);
        dividerPaint.setStrokeWidth(1.0f);
    }

    private LayoutTextView textView;
    private TextView locationView;
    private TextView commentCountView;

    private ItemView firstItemView;
    private ItemView secondItemView;
    private ItemView thirdItemView;

    public ItemInfoTextView(Context context) {
        super(context);
        init(context);
    }

    public ItemInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemInfoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Clears the will-not-draw flag so this layout goes through draw(), where the divider is
        // painted.
        setWillNotDraw(false);
        setBackgroundColor(0xFFFFFFFF);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(0, sidePadding, 0, verticalPadding);

        textView = new LayoutTextView(context);
        textView.setPadding(sidePadding, 0, sidePadding, verticalPadding);

        locationView = new TextView(context);
        locationView.setTextColor(0xFF4D7FB2);
        locationView.setTextSize(15);
        locationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_post_location, 0, 0, 0);
        locationView.setCompoundDrawablePadding(verticalPadding / 2);
        locationView.setPadding(sidePadding, 0, sidePadding, verticalPadding);
        locationView.setSingleLine(true);
        locationView.setEllipsize(TextUtils.TruncateAt.END);

        commentCountView = new TextView(context);
        commentCountView.setTextColor(0xFFB6B6B6);
        commentCountView.setTextSize(15);
        commentCountView.setAllCaps(true);
        commentCountView.setPadding(sidePadding, 0, sidePadding, verticalPadding);
        commentCountView.setSingleLine(true);
        commentCountView.setEllipsize(TextUtils.TruncateAt.END);
        int margin = DensityUtils.dpToPx(6);
        // 56dp left indent for the three comment rows, versus 16dp for the other children.
        int sidePadding2 = DensityUtils.dpToPx(56);

        firstItemView = new ItemView(context);
        firstItemView.setPadding(sidePadding2, margin, sidePadding, margin);

        secondItemView = new ItemView(context);
        secondItemView.setPadding(sidePadding2, margin, sidePadding, margin);

        thirdItemView = new ItemView(context);
        thirdItemView.setPadding(sidePadding2, margin, sidePadding, margin);

        addView(textView);
        addView(locationView);
        addView(commentCountView);

        addView(firstItemView);
        addView(secondItemView);
        addView(thirdItemView);
    }

    /**
     * Zero hides and clears the view. 1 uses comment_one, 2 and 3 use comment_few, and any other
     * count goes through the plural resource. Example: 5 gives comments_count with quantity 5.
     */
    private void setCommentsCount(int count) {
        if (count == 0) {
            commentCountView.setVisibility(GONE);
            commentCountView.setText("");
        } else {
            commentCountView.setVisibility(VISIBLE);
            if (count == 1) {
                commentCountView.setText(String.format(App.string(R.string.comment_one), count));
            } else if (count == 2 || count == 3) {
                commentCountView.setText(String.format(App.string(R.string.comment_few), count));
            } else {
                commentCountView.setText(App.plural(R.plurals.comments_count, count, count));
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Drawn after the children at y = 1, from sidePadding to width minus sidePadding, so the
        // line sits on top of any content there.
        float y = 1.0f;
        canvas.drawLine(sidePadding, y, getWidth() - sidePadding, y, dividerPaint);
    }

    public TextView getCommentCountTextView() {
        return commentCountView;
    }

    public ItemView getFcv1() {
        return firstItemView;
    }

    public ItemView getFcv2() {
        return secondItemView;
    }

    public ItemView getFcv3() {
        return thirdItemView;
    }

    public TextView getLocationTextView() {
        return locationView;
    }

    public LayoutTextView getText() {
        return textView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with every child hidden or empty, the height is just the 16dp + 8dp padding,
        // 24dp in total, so the block is given zero height instead of an empty strip.
        if (getMeasuredHeight() <= sidePadding + verticalPadding) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    /**
     * A null photo leaves the previous content in place. getLastComments must return at least
     * three entries; the first three are bound to the three rows in order.
     */
    public void setPhoto(ApiPhoto photo) {
        if (photo != null) {
            if (photo.location == null) {
                locationView.setVisibility(GONE);
            } else {
                locationView.setVisibility(VISIBLE);
                locationView.setText(photo.location);
            }
            setCommentsCount(photo.comments != null ? photo.comments.count : 0);

            textView.setLayoutText(photo.getText());

            CommentItem[] hashs = photo.getLastComments();
            firstItemView.bind(hashs[0]);
            secondItemView.bind(hashs[1]);
            thirdItemView.bind(hashs[2]);
        }
    }

}
