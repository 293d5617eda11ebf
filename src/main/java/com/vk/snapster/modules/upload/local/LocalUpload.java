/*
 * Holds one queued image upload: the source file path, delivery mode, filter, timer, caption,
 * recipients, location and a random guid. Equality and hashing use only type, mode and path, so
 * two entries for the same file in the same mode match even when their guids or captions differ.
 */
package com.vk.snapster.modules.upload.local;

import com.vk.api.model.ApiPlace;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

public class LocalUpload {
    public static final int TYPE_IMAGE = 0;
    public static final int MODE_NONE = 0;
    public static final int MODE_MAIL = 1;
    public static final int MODE_COMMENT = -1;

    private static final Random RANDOM = new Random();

    public int type;
    public int mode = MODE_NONE;
    public String filterId;
    public String path;
    public int timer;
    public boolean wallPost;
    public boolean no_vk;
    public String caption;
    public ArrayList<Integer> mailTo;
    /**
     * nextInt(Integer.MAX_VALUE - 1) yields 0 to MAX_VALUE - 2, and adding 1 gives 1 to MAX_VALUE
     * - 1, so a freshly drawn guid is never zero or negative.
     */
    public int guid = RANDOM.nextInt(Integer.MAX_VALUE - 1) + 1;
    public ApiPlace location;

    public LocalUpload() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalUpload upload = (LocalUpload) o;

        if (mode != upload.mode) return false;
        if (type != upload.type) return false;
        if (path != null ? !path.equals(upload.path) : upload.path != null) return false;

        return true;
    }

    public File getFile() {
        return new File(path);
    }

    @Override
    public int hashCode() {
        int result = type;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + mode;
        return result;
    }
}
