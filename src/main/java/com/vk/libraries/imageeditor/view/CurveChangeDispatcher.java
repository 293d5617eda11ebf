/*
 * Throttled dispatcher that reports the overlay's five control point heights to its curve
 * listener.
 */
package com.vk.libraries.imageeditor.view;

import com.vk.snapster.android.filter.ThrottledRunner;

class CurveChangeDispatcher extends ThrottledRunner {
    final CurveOverlayView owner;

    CurveChangeDispatcher(CurveOverlayView curveOverlayView) {
        this.owner = curveOverlayView;
    }

    @Override
    public void execute(boolean fromUser) {
        // No listener means the call is dropped. Each height is normalized to 0..1 and is scaled
        // to 0..255 with a truncating cast, so 0.5 becomes 127, not 128; points needs at least
        // five entries.
        if (this.owner.onCurveUpdateListener != null) {
            this.owner.onCurveUpdateListener.onCurveChanged(
                    (int) (owner.points[0].y * 255f),
                    (int) (owner.points[1].y * 255f),
                    (int) (owner.points[2].y * 255f),
                    (int) (owner.points[3].y * 255f),
                    (int) (owner.points[4].y * 255f),
                    fromUser);
        }
    }
}
