package com.vk.libraries.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The tap-to-focus ring: white while focusing, green once focused, red when focus failed, hidden
 * after a reset.
 */
class FocusIndicatorView extends View implements CameraControls {
    private static final int COLOR_FOCUSING = 0xFFFFFFFF;
    private static final int COLOR_FOCUSED = 0xFF4CAF50;
    private static final int COLOR_FAILED = 0xFFF44336;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    FocusIndicatorView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ICON_SIZE / 24f);
        paint.setColor(COLOR_FOCUSING);
        setVisibility(View.INVISIBLE);
    }

    int getColor() {
        return paint.getColor();
    }

    private void show(int color) {
        paint.setColor(color);
        setVisibility(View.VISIBLE);
        invalidate();
    }

    @Override
    public void refresh() {
        show(COLOR_FOCUSING);
    }

    @Override
    public void reset() {
        setVisibility(View.INVISIBLE);
    }

    /**
     * Called with false when the focus has failed.
     */
    @Override
    public void setActive(boolean active) {
        show(active ? COLOR_FOCUSING : COLOR_FAILED);
    }

    /**
     * FocusManager calls this with false once the focus has succeeded; the view stays enabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        show(enabled ? COLOR_FOCUSING : COLOR_FOCUSED);
    }

    /**
     * Centres the ring on the touch point.
     */
    @Override
    public void setPreviewSize(int x, int y) {
        setTranslationX(x - ICON_SIZE / 2f);
        setTranslationY(y - ICON_SIZE / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
