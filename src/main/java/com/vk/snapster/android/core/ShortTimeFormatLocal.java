/*
 * Gives each thread its own HH:mm SimpleDateFormat, built on first get(), because SimpleDateFormat
 * is not thread-safe.
 */
package com.vk.snapster.android.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

final class ShortTimeFormatLocal extends ThreadLocal<DateFormat> {
    @Override
    protected DateFormat initialValue() {
        return newTimeFormat();
    }

    protected SimpleDateFormat newTimeFormat() {
        return new SimpleDateFormat("HH:mm");
    }
}
