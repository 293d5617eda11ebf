/*
 * Moves one overlay control point vertically by drag offsets and then triggers the throttled curve
 * dispatch.
 */
package com.vk.libraries.imageeditor.view;

class CurvePointMover implements CurveDragListener {
    final CurveOverlayView owner;
    final int pointIndex;

    CurvePointMover(CurveOverlayView curveOverlayView, int index) {
        owner = curveOverlayView;
        pointIndex = index;
    }

    @Override
    public void onDrag(float yOffset, boolean fromUser) {
        float newYOffset = owner.points[pointIndex].y + yOffset;
        // A move that would leave 0..1 is ignored, not clamped. The dispatch below still runs, so
        // the lift call with offset 0 always reports.
        if (newYOffset >= 0f && newYOffset <= 1f) {
            owner.points[pointIndex].y = newYOffset;
            owner.invalidate();
        }
        owner.valueListener.runThrottled(fromUser);
    }
}
