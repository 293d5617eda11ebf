/*
 * Draws a rule-of-thirds grid over its area: two vertical and two horizontal lines placed at one
 * third and two thirds of the canvas size.
 */
package com.vk.libraries.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.vk.snapster.android.core.ScreenUtils;

public class GridView extends View {
    private Paint gridPaint;

    public GridView(Context context) {
        super(context);
        // The paint is built once in the constructor, so onDraw only reads it.
        initPaint();
    }

    private void initPaint() {
        this.gridPaint = new Paint();
        this.gridPaint.setAntiAlias(true);
        this.gridPaint.setDither(true);
        this.gridPaint.setStyle(Paint.Style.FILL);
        // The stroke is 1 dp converted to pixels, so it scales with screen density.
        this.gridPaint.setStrokeWidth((float) ScreenUtils.dpToPx(1));
        this.gridPaint.setColor(-1711276033);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates. A width of 1080 gives lines at 360 and 720, while a width of
        // 1000 gives lines at 333 and 666, leaving a last column 334 wide.
        int oneThirdWidth = canvas.getWidth() / 3;
        int oneThirdHeight = canvas.getHeight() / 3;
        canvas.drawLine((float) oneThirdWidth, 0.0f, (float) oneThirdWidth, (float) canvas.getHeight(), this.gridPaint);
        canvas.drawLine((float) (oneThirdWidth * 2), 0.0f, (float) (oneThirdWidth * 2), (float) canvas.getHeight(), this.gridPaint);
        canvas.drawLine(0.0f, (float) oneThirdHeight, (float) canvas.getWidth(), (float) oneThirdHeight, this.gridPaint);
        canvas.drawLine(0.0f, (float) (oneThirdHeight * 2), (float) canvas.getWidth(), (float) (oneThirdHeight * 2), this.gridPaint);
    }
}
