/*
 * Text span that draws its text in a given Typeface and color, applying both when the text is
 * measured and when it is drawn.
 */
package com.vk.snapster.android.other;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;
    private final int color;

    public CustomTypefaceSpan(Typeface type, int color) {
        // The family name passed here does not affect drawing, because both update methods set the
        // typeface themselves without calling the superclass.
        super("sans-serif");
        this.typeface = type;
        this.color = color;
    }

    private static void applyStyle(Paint paint, Typeface tf) {
        Typeface oldTf = paint.getTypeface();
        int oldStyle = oldTf == null ? 0 : oldTf.getStyle();
        // fake holds the styles the paint already had but the new typeface lacks; for an old
        // BOLD_ITALIC (3) and a NORMAL (0) typeface, fake is 3, so both bold and italic are
        // simulated.
        int fake = oldStyle & ~tf.getStyle();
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
        applyStyle(ds, typeface);
        ds.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyStyle(paint, typeface);
        paint.setColor(color);
    }
}
