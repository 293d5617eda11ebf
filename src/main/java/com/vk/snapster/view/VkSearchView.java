/*
 * A search bar inflated from a layout that reports each text edit and each submitted query to a
 * QueryChangeListener. Edits go through a TextWatcher, which also shows the clear button only
 * while there is text. The keyboard search action, and setQuery when asked, go through
 * submitQuery, which notifies the listener, hides the keyboard and then moves focus to a stub
 * view. Listener calls are skipped while none is set.
 */
package com.vk.snapster.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.util.KeyboardUtils;

public class VkSearchView extends FrameLayout {
    EditText searchEdit;
    View clearButton;
    /**
     * May be null; both places that use it check first.
     */
    QueryChangeListener queryListener;
    /**
     * Takes focus after a submit so the edit text loses it.
     */
    View focusStub;
    private FrameLayout wrapper;
    private boolean initialized = false;

    public VkSearchView(Context context) {
        super(context);
        initViews();
    }

    public VkSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VkSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            // Inflated with no parent, so the params added below set its size: full width and
            // explore_search_height tall.
            wrapper = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_search, null);

            focusStub = wrapper.findViewById(R.id.ll_focus_stub);
            searchEdit = (EditText) wrapper.findViewById(R.id.et_text);
            clearButton = wrapper.findViewById(R.id.clear);
            clearButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing goes through the TextWatcher, so the listener receives an empty
                    // query and the clear button is hidden.
                    searchEdit.setText("");
                }
            });
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (queryListener != null) {
                        queryListener.onQueryChanged(s.toString());
                    }
                    if (s.length() > 0) {
                        clearButton.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the button's space, so the field does not shift.
                        clearButton.setVisibility(View.INVISIBLE);
                    }
                }
            });
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the search action is consumed; other actions return false so the
                    // default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        submitQuery();
                        return true;
                    }
                    return false;
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getContext().getResources().getDimension(R.dimen.explore_search_height));
            addView(wrapper, params);
        }
    }

    final void submitQuery() {
        if (queryListener != null) {
            queryListener.onQuerySubmitted(searchEdit.getText().toString());
        }
        KeyboardUtils.hideKeyboard(getContext());
        focusEditText();
    }

    public void focusEditText() {
        // getHandler is null while the view is not attached, and then focus does not move.
        if (getHandler() != null) {
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    focusStub.requestFocus();
                }
            });
        }
    }

    public void setQuery(String query, boolean focusAndShowKeyboard) {
        // Setting the text fires the TextWatcher, so the listener gets onQueryChanged before any
        // submit.
        searchEdit.setText(query);
        if (focusAndShowKeyboard) {
            submitQuery();
        }
    }

    public EditText getEditText() {
        return searchEdit;
    }

    public String getQuery() {
        return searchEdit.getText().toString();
    }

    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setQueryChangeListener(QueryChangeListener queryChangeListener) {
        queryListener = queryChangeListener;
    }
}
