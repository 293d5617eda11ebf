/*
 * Shows a search bar whose text field reports every edit to a QueryChangeListener2 and shows or
 * hides a clear button. In editable mode the field takes focus and typing. Otherwise the bar, the
 * field and the icon each open SearchScreen when tapped. A separate touch listener receives each
 * event passed to the intercept and touch handlers without changing what they return.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vk.screenframework.Screen;
import com.vk.snapster.R;
import com.vk.snapster.screen.SearchScreen;

public class PostMessageSearchView extends FrameLayout {

    private boolean initialized = false;

    /**
     * Only observes touches: its return value is ignored, so it cannot consume events.
     */
    private android.view.View.OnTouchListener transparentTouchListener;

    private LinearLayout container;

    private View iconView;

    View clearButton;

    EditText searchEditText;

    QueryChangeListener2 queryListener;

    public PostMessageSearchView(Context context) {
        super(context);
        initViews();
    }

    public PostMessageSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;

            // Inflated with no parent and added later with explicit params, so the bar's height
            // comes from explore_search_height and its width matches this view.
            container = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_post_message_search, null);

            searchEditText = (EditText) container.findViewById(R.id.et_text);
            iconView = container.findViewById(R.id.icon);

            clearButton = container.findViewById(R.id.clear);
            clearButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text fires afterTextChanged, so the listener receives an empty
                    // query and the button hides.
                    searchEditText.setText("");
                }
            });

            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The listener runs on every edit, including the one made by the clear button.
                    if (queryListener != null)
                        queryListener.onQueryChanged(s.toString());
                    // INVISIBLE rather than GONE keeps the button's space reserved in the layout.
                    if (s.length() > 0)
                        clearButton.setVisibility(VISIBLE);
                    else
                        clearButton.setVisibility(INVISIBLE);
                }
            });

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.explore_search_height));

            addView(container, params);

            // Starts editable. Calling setEditable(false) turns the bar into a launcher for
            // SearchScreen.
            setEditable(true);
        }
    }

    public String getQuery() {
        return searchEditText.getText().toString();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before the superclass for every event offered to intercept, so it also sees moves
        // that a child later consumes.
        if (transparentTouchListener != null)
            transparentTouchListener.onTouch(this, ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (transparentTouchListener != null)
            transparentTouchListener.onTouch(this, ev);
        return super.onTouchEvent(ev);
    }

    public void setEditable(boolean editable) {
        // Editable mode sets the listeners to null. Read-only mode shares one listener across the
        // bar, the field and the icon.
        OnClickListener listener = editable ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                Screen.open(getContext(), SearchScreen.class);
            }
        };
        container.setOnClickListener(listener);
        searchEditText.setOnClickListener(listener);
        iconView.setOnClickListener(listener);

        // Without focus the field cannot take typing, so taps reach the click listener instead.
        searchEditText.setFocusable(editable);
        searchEditText.setFocusableInTouchMode(editable);
    }

    public void setQueryChangeListener(QueryChangeListener2 listener) {
        queryListener = listener;
    }

    public void setTransparentTouchListener(OnTouchListener transparentTouchListener) {
        this.transparentTouchListener = transparentTouchListener;
    }
}
