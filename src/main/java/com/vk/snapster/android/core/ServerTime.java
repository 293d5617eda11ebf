/*
 * Keeps the offset between the device clock and the server clock in seconds, and uses it to
 * produce server-relative timestamps and display strings. On first class load the offset is read
 * from preferences, or fetched through the API when none is stored. applyServerTime, reached
 * through ServerTimeCallback, then stores a new offset both in memory and in preferences. Date and
 * time formatters are per-thread copies.
 */
package com.vk.snapster.android.core;

import android.text.format.DateUtils;

import com.vk.api.ApiFacade;
import com.vk.api.response.utils.GetServerTimeResponse;
import com.vk.snapster.R;
import com.vk.snapster.android.core.prefs.PreferenceStore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ServerTime {
    /**
     * Seconds the device clock runs ahead of the server; currentServerTime multiplies it by 1000
     * and subtracts it.
     */
    private static long serverTimeDiff;

    private static ThreadLocal<DateFormat> timeFormat = new ShortTimeFormatLocal();
    private static ThreadLocal<SimpleDateFormat> dateFormat = new DayMonthYearFormatLocal();
    private static ThreadLocal<Calendar> calendar = new CalendarLocal();

    static {
        // -1 marks no stored offset; applyServerTime only yields 0 or multiples of 3600, so a real
        // offset never equals it.
        long timeDiff = PreferenceStore.getInstance().getLong("time_diff", -1);
        if (timeDiff == -1) {
            // Until the response arrives serverTimeDiff stays 0, so server time equals device
            // time.
            syncServerTime();
        } else {
            saveTimeDiff(timeDiff);
        }
    }

    public static long currentServerTime() {
        return System.currentTimeMillis() - serverTimeDiff * 1000;
    }

    public static CharSequence relativeTime(long unixTime) {
        unixTime *= 1000L;
        // Input is in seconds and converted to ms first; within 90 s either side of server now,
        // the fixed just-now string is returned.
        if (Math.abs(currentServerTime() - unixTime) <= 90000) {
            return App.getAppContext().getString(R.string.just_now);
        } else {
            // Whitespace becomes no-break spaces so the phrase is not split across lines.
            return DateUtils.getRelativeTimeSpanString(unixTime, currentServerTime(), DateUtils.SECOND_IN_MILLIS).toString().replaceAll("\\s", String.valueOf('\u00A0'));
        }
    }

    public static String formatTimestamp(long unixTime) {
        // The value is treated as milliseconds, as DateUtils.isToday and Date expect: today shows
        // HH:mm, any other day dd.MM.yy.
        if (DateUtils.isToday(unixTime)) {
            return formatClockTime(unixTime);
        }
        return formatDayDate(unixTime);
    }

    public static void syncServerTime() {
        ApiFacade.newRequest("utils.getServerTime", GetServerTimeResponse.class)
                .setListener(new ServerTimeCallback())
                .execute();
    }

    public static String formatClockTime(long unixTime) {
        return timeFormat.get().format(new Date(unixTime));
    }

    public static String formatDayDate(long unixTime) {
        return dateFormat.get().format(new Date(unixTime));
    }

    private static void saveTimeDiff(long serverTimeDiff) {
        ServerTime.serverTimeDiff = serverTimeDiff;
        PreferenceStore.getInstance().edit().putLong("time_diff", serverTimeDiff).commit();
    }

    static void applyServerTime(long unixTime) {
        // Both times are in seconds. Example: device 1,000,000 and server 992,800 differ by 7200 >
        // 1800, giving 2.0 hours, so 7200 is saved and currentServerTime runs 7,200,000 ms behind
        // the device; gaps up to 30 minutes count as no offset.
        int clientTime = (int) (System.currentTimeMillis() / 1000);
        if (Math.abs(unixTime - clientTime) > 30 * 60) {
            // rounds the difference to whole hours
            float diffHours = Math.round((clientTime - unixTime) / 3600F);
            saveTimeDiff(Math.round(diffHours * 3600F));
        } else {
            saveTimeDiff(0);
        }
    }
}
