package com.vk.libraries.imageeditor.view;

/**
 * Event listener for the curves update.
 */
public interface CurveChangeListener {

    /**
     * Notify about the curve points change.
     *
     * @param y1 curve point value, 0 to 255
     * @param y2 curve point value, 0 to 255
     * @param y3 curve point value, 0 to 255
     * @param y4 curve point value, 0 to 255
     * @param y5 curve point value, 0 to 255
     * @param fromUser is event fired by the user directly
     */
    void onCurveChanged(int y1, int y2, int y3, int y4, int y5, boolean fromUser);

}
