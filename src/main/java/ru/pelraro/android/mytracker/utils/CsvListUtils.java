/*
 * Converts between comma-separated strings and lists. join writes tracked item values,
 * joinRelative writes longs as offsets from a base, and parseLongs reads such a string back into
 * longs.
 */
package ru.pelraro.android.mytracker.utils;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.android.mytracker.providers.TrackedItem;

public final class CsvListUtils {
    public static String join(List<TrackedItem> list) {
        StringBuilder sb = new StringBuilder();
        boolean first = false;

        for (TrackedItem item : list) {
            if (first) {
                sb.append(",");
            } else {
                first = true;
            }
            sb.append(item.value);
        }

        return sb.toString();
    }

    /**
     * Example: [1005, 1010] with base 1000 gives "5,10"; an empty list gives an empty string.
     */
    public static String joinRelative(List<Long> list, long base) {
        StringBuilder sb = new StringBuilder();
        boolean first = false;

        for (long item : list) {
            if (first) {
                sb.append(",");
            } else {
                first = true;
            }
            sb.append(item - base);
        }

        return sb.toString();
    }

    /**
     * Null or empty input yields an empty list. Entries that are not valid longs are skipped, so
     * "5,x,7" gives [5, 7].
     */
    public static List<Long> parseLongs(String str) {
        List<Long> resultList = new ArrayList<Long>();

        if (str == null || str.equals("")) {
            return resultList;
        }

        String[] split = str.split(",");

        for (String item : split) {
            try {
                Long value = Long.parseLong(item);
                resultList.add(value);
            } catch (NumberFormatException e) {
                // Do not care
            }
        }

        return resultList;
    }
}
