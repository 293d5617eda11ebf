/*
 * Gives each thread its own Calendar, created lazily from Calendar.getInstance on that thread's
 * first get().
 */
package com.vk.snapster.android.core;

import java.util.Calendar;

final class CalendarLocal extends ThreadLocal<Calendar> {
    @Override
    protected Calendar initialValue() {
        return newCalendar();
    }

    protected Calendar newCalendar() {
        return Calendar.getInstance();
    }
}
