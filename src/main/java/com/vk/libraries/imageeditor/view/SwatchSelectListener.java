/*
 * Handles swatch taps by index. A color other than the current one becomes current and the
 * controls resync. Tapping the current color again opens a dialog titled in that color with a
 * reset entry, plus a delete entry for any color but the first. The trailing item, whose index
 * equals the list size, opens the color picker through refreshPreview.
 */
package com.vk.libraries.imageeditor.view;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.vk.snapster.R;
import com.vk.snapster.util.ColorUtils;
import com.vk.snapster.android.core.ScreenUtils;

class SwatchSelectListener implements ColorListener {
    final ColorEditorView colorEditor;

    SwatchSelectListener(ColorEditorView colorEditorView) {
        this.colorEditor = colorEditorView;
    }

    @Override
    public void onColorSelected(int index) {
        if (index < this.colorEditor.controller.getImageState().getSettings().getColorPreferences().size()) {
            if (this.colorEditor.controller.getImageState().getSettings().getCurrentColorIndex() != index) {
                this.colorEditor.controller.getImageState().getSettings().setCurrentColorIndex(index);
                this.colorEditor.controller.setLoading(true);
                this.colorEditor.swatchAdapter.notifyDataSetChanged();
                this.colorEditor.updateControls(this.colorEditor.controller.getImageState().getSettings().getCurrentColor());
                // Returning here means the dialog below appears only for the color that was
                // already current.
                return;
            }
            AlertDialog.Builder adb = new AlertDialog.Builder(this.colorEditor.getContext());
            TextView tv = new TextView(this.colorEditor.getContext());
            tv.setText(R.string.color);
            int r = this.colorEditor.controller.getImageState().getSettings().getCurrentColor().getRedChannel();
            int g = this.colorEditor.controller.getImageState().getSettings().getCurrentColor().getGreenChannel();
            int b = this.colorEditor.controller.getImageState().getSettings().getCurrentColor().getBlueChannel();
            // The title background is the current color at full opacity, and ColorUtils picks a
            // text color that contrasts with it.
            tv.setBackgroundColor(Color.argb(255, r, g, b));
            tv.setTextSize(22.0f);
            tv.setTextColor(ColorUtils.contrastingColorRgb(r, g, b));
            int padding = ScreenUtils.dpToPx(16);
            tv.setPadding(padding, padding, padding, padding);
            adb.setCustomTitle(tv);
            // The first color gets only a reset entry, handled by ResetColorDialogListener. Other
            // colors list delete before reset, which matches item 0 meaning delete in
            // DeleteColorDialogListener.
            if (index == 0) {
                adb.setItems(new String[]{this.colorEditor.getResources().getString(R.string.reset_color)}, new ResetColorDialogListener(this));
            } else {
                adb.setItems(new String[]{this.colorEditor.getResources().getString(R.string.delete_color), this.colorEditor.getResources().getString(R.string.reset_color)}, new DeleteColorDialogListener(this, index));
            }
            adb.show();
            return;
        }
        // Reached only for an index at or past the list size, which is the trailing item.
        this.colorEditor.refreshPreview();
    }
}
