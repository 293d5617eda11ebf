/*
 * Draws and measures text with a given Typeface and color, and fakes bold or italic on the paint
 * when the previous style asks for one the new typeface lacks.
 */
package com.vk.snapster.other;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;
    private final int color;

    public CustomTypefaceSpan(Typeface typeface, int color) {
        super("sans-serif");
        this.typeface = typeface;
        this.color = color;
    }

    private static void applyTypeface(Paint paint, Typeface tf) {
        final Typeface old = paint.getTypeface();
        final int oldStyle = old == null ? 0 : old.getStyle();
        // fake keeps the style bits the old paint had that tf lacks; e.g. old BOLD_ITALIC (3) with
        // tf BOLD (1) gives 3 & ~1 = 2, so only italic is faked, by skewing.
        final int fake = oldStyle & ~tf.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
        ds.setColor(this.color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring with the same typeface keeps the laid-out widths consistent with what
        // updateDrawState draws.
        applyTypeface(paint, this.typeface);
        paint.setColor(this.color);
    }

}
