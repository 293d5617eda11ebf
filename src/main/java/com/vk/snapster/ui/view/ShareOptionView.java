/*
 * Share option row with an icon, title, description and checkbox, inflated from a layout and given
 * a grey ripple foreground. bind sets the icon, its background and the title, and stores a
 * ShareOptionListener. setSelected then keeps the children and that listener in step. bind must
 * run before setSelected, because setSelected reads the listener.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vk.snapster.R;

public class ShareOptionView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private AppCompatCheckBox checkBox;

    private ShareOptionListener listener;

    public ShareOptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ShareOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShareOptionView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_share_option, this);
        setForeground(getResources().getDrawable(R.drawable.light_grey_ripple));
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        checkBox = (AppCompatCheckBox) findViewById(R.id.cb_checkbox);
    }

    public void bind(int iconRes, int backgroundRes, int titleRes, ShareOptionListener listener) {
        iconView.setImageResource(iconRes);
        iconView.setBackgroundResource(backgroundRes);
        titleView.setText(titleRes);
        this.listener = listener;
        // The click handler gets the same listener that setSelected updates.
        setOnClickListener(new ShareOptionClickListener(this, listener));
    }

    /**
     * These getters expose the children, so callers can set the description and other parts that
     * bind does not cover.
     */
    public AppCompatCheckBox getCheckBox() {
        return checkBox;
    }

    public TextView getDesc() {
        return descView;
    }

    public ImageView getIcon() {
        return iconView;
    }

    public TextView getTitle() {
        return titleView;
    }

    @Override
    public void setSelected(boolean selected) {
        iconView.setSelected(selected);
        titleView.setSelected(selected);
        checkBox.setChecked(selected);
        // The listener is told only when its state differs, so a repeat call with the same state
        // does not notify it again.
        if (listener.isSelected() != selected) {
            listener.setSelected(selected);
        }
    }
}
