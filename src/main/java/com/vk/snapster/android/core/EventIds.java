/*
 * Gives each event field a distinct int id at class load, using reflection in a static block. The
 * block runs before the field initializers below, so STORE_EVENT and CONTEXT_EVENT first get their
 * own numbers and are then overwritten with the ids of filtersUpdated and filtersChanged.
 */
package com.vk.snapster.android.core;

import java.lang.reflect.Field;

public final class EventIds {

    static {
        try {
            int count = 0;
            // The ids count up from 0 in the order getDeclaredFields returns the fields, which the
            // JVM does not specify. The ids are distinct, but they should not be read as a fixed
            // number for any one field.
            for (Field f : EventIds.class.getDeclaredFields()) {
                f.setAccessible(true);
                f.set(null, count++);
            }
        } catch (Throwable e) {
            // Any reflection failure becomes a RuntimeException, so loading the class fails.
            throw new RuntimeException("Can't set default events");
        }
    }

    /**
     * These fields have no initializer, so each keeps the id the static block gave it.
     */
    public static int eventFirst;
    public static int eventSecond;
    public static int eventThird;
    public static int eventFourth;
    public static int filtersUpdated;
    public static int filtersChanged;
    public static int imagesLoaded;
    /**
     * The editor's names for the two filter events; these initializers copy their ids.
     */
    public static int STORE_EVENT = filtersUpdated;
    public static int CONTEXT_EVENT = filtersChanged;

    private EventIds() {
    }

}
