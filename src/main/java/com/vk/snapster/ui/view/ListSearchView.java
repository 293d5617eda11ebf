/*
 * A fixed-height search bar holding a text field, an icon and a clear button. Text changes and
 * clear taps go to listener classes built with this view, which is held in queryListener. An
 * optional touch listener watches every touch that passes through the bar without stopping it.
 */
package com.vk.snapster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.vk.snapster.R;
import com.vk.snapster.android.core.DensityUtils;

public class ListSearchView extends FrameLayout {

    QueryChangeListener queryListener;

    private View.OnTouchListener touchListener;

    EditText queryEdit;
    View clearView;
    private View iconView;

    public ListSearchView(Context context) {
        super(context);
        initViews();
    }

    public ListSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ListSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_post_message_search, this);

        setBackgroundResource(R.drawable.white_bottom_divider);

        queryEdit = (EditText) findViewById(R.id.et_text);
        iconView = findViewById(R.id.icon);
        clearView = findViewById(R.id.clear);
        clearView.setOnClickListener(new ClearClickListener(this));
        queryEdit.addTextChangedListener(new QueryTextWatcher(this));

        // Starts editable; setEditable(false) makes the field unfocusable so taps do not bring up
        // input in it.
        setEditable(true);
    }

    public String getQuery() {
        return queryEdit.getText().toString();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        // The listener only observes here; the return value comes from FrameLayout, so children
        // still get the touch.
        if (touchListener != null) {
            touchListener.onTouch(this, ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is forced to 50 dp whatever the parent asks, while the width comes from the
        // normal measure.
        setMeasuredDimension(getMeasuredWidth(), DensityUtils.dp(50));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(this, event);
        }
        // Returning true when a listener is set keeps the rest of the gesture coming to this view.
        return super.onTouchEvent(event) || touchListener != null;
    }

    public void setEditable(boolean editable) {
        queryEdit.setFocusable(editable);
        queryEdit.setFocusableInTouchMode(editable);
    }

    public void setQuery(String query) {
        queryEdit.setText(query);
    }

    public void setQueryChangeListener(QueryChangeListener listener) {
        this.queryListener = listener;
    }

    public void setTransparentTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
