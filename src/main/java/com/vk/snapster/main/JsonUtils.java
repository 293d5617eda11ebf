package com.vk.snapster.main;

/**
 * Reads and writes objects through their generated ig-json helper, the class named
 * X__JsonHelper next to X (for a nested X, Outer_Inner__JsonHelper).
 */
public class JsonUtils {

    /**
     * Throws when the object's class has no helper or the helper fails.
     */
    public static String toJson(Object object) throws Exception {
        return (String) helperFor(object.getClass()).getMethod("serializeToJson", object.getClass()).invoke(null, object);
    }

    /**
     * Throws when the class has no helper or the text does not parse; a JSON value that is not
     * an object gives null.
     */
    public static <T> T fromJson(String json, Class<T> cls) throws Exception {
        return cls.cast(helperFor(cls).getMethod("parseFromJson", String.class).invoke(null, json));
    }

    private static Class<?> helperFor(Class<?> cls) throws ClassNotFoundException {
        return Class.forName(cls.getName().replace('$', '_') + "__JsonHelper");
    }
}
