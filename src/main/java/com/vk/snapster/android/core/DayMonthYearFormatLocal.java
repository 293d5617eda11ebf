/*
 * Gives each thread its own dd.MM.yy SimpleDateFormat, built on first get(), because
 * SimpleDateFormat is not thread-safe.
 */
package com.vk.snapster.android.core;

import java.text.SimpleDateFormat;

final class DayMonthYearFormatLocal extends ThreadLocal<SimpleDateFormat> {
    @Override
    protected SimpleDateFormat initialValue() {
        return newDateFormat();
    }

    protected SimpleDateFormat newDateFormat() {
        return new SimpleDateFormat("dd.MM.yy");
    }
}
