/*
 * Draws a reload placeholder: a full-canvas background in the placeholder color with a square
 * reload icon centred on it. The icon is decoded once into a static shared by all instances and
 * redecoded only if missing, recycled or mismatched with its bounds. Canvases narrower than a
 * third of the smaller screen side (plus 10 px) are skipped entirely.
 */
package com.vk.libraries.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.vk.snapster.R;
import com.vk.snapster.android.core.App;
import com.vk.snapster.android.core.ScreenUtils;

public class ReloadPlaceholderDrawable extends Drawable {

    private static Bitmap icon;

    /**
     * Source rectangle for the shared icon; kept equal to the icon's size so the whole bitmap is
     * drawn.
     */
    private static final Rect iconBounds = new Rect();

    private final int minSize;

    private float level;

    private final Paint backgroundPaint;
    private final Paint iconPaint;
    private final RectF iconRect;

    public ReloadPlaceholderDrawable() {
        this.minSize = ScreenUtils.getMinScreenSize() / 3 + 10;
        this.level = 0.0f;
        this.backgroundPaint = new Paint();
        this.iconPaint = new Paint();
        this.iconRect = new RectF();

        backgroundPaint.setColor(App.getAppContext().getResources().getColor(R.color.image_placeholder));
    }

    private static void loadIcon() {
        // Decodes again when the icon is null, recycled, or no longer matches iconBounds.
        if (icon == null || icon.isRecycled() || (iconBounds.width() != icon.getWidth() || iconBounds.height() != icon.getHeight())) {
            icon = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.drawable.ic_reload);

            iconBounds.set(0, 0, icon.getWidth(), icon.getHeight());
        }
    }

    private void layoutIcon(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        final int dX = canvas.getWidth() / 2;
        final int dY = canvas.getHeight() / 2;

        // Half-side is a twelfth of the shorter canvas side, but at least 20 dp. For example, a
        // 1200x600 canvas gives 50 px if 20 dp is smaller, making a 100 px square around the
        // centre.
        int hw = Math.max(ScreenUtils.dpToPx(20), Math.min(w / 12, h / 12));
        iconRect.set(dX - hw, dY - hw, dX + hw, dY + hw);
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas.getWidth() >= minSize) {
            loadIcon();
            layoutIcon(canvas);

            // The background covers the whole canvas before the icon is drawn over it.
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
            canvas.drawBitmap(icon, iconBounds, iconRect, iconPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints become fully opaque at alpha 255 and fully transparent for every other
        // value.
        iconPaint.setAlpha(alpha == 255 ? 255 : 0);
        backgroundPaint.setAlpha(alpha == 255 ? 255 : 0);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        iconPaint.setColorFilter(cf);
        backgroundPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Stores level 0..10000 as a 0..1 fraction and returns true only when it changed.
        float l = level / 10000.0f;
        if (this.level != l) {
            this.level = l;
            return true;
        }
        return false;
    }
}
