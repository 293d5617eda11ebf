/*
 * Positive button of the save-name dialog. It trims the typed text and passes it to the callback,
 * falling back to initialName when only whitespace was entered.
 */
package com.vk.snapster.ui.filtermanager;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

class SaveFilterClickListener implements DialogInterface.OnClickListener {

    final SavedFiltersFragment owner;

    final EditText input;

    final NameCallback callback;

    final String initialName;

    SaveFilterClickListener(SavedFiltersFragment owner, EditText input, NameCallback callback, String initialName) {
        this.owner = owner;
        this.input = input;
        this.callback = callback;
        this.initialName = initialName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = input.getText().toString().trim();
        // For example, "  " trims to empty and yields initialName, while " Warm " yields "Warm".
        callback.onNameChosen(TextUtils.isEmpty(text) ? initialName : text);
    }
}
