/*
 * Describes one item queued for local upload: a file path with type, mode, caption, filter,
 * location, recipient ids and related settings, each mapped to a JSON key by the LoganSquare
 * annotations. Each new instance gets a random nonzero guid. Equality and hashing look only at
 * path, type and mode, so instances that differ in guid or caption still compare equal.
 */
package com.vk.libraries.upload.local;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.vk.api.model.ApiPlace;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

@JsonObject
public class LocalUpload {
    private static final Random random = new Random();

    @JsonField(name = "path")
    public String path;

    @JsonField(name = "type")
    public int type;

    @JsonField(name = "mode")
    public int mode;

    @JsonField(name = "caption")
    public String caption;

    @JsonField(name = "filter_id")
    public String filterId;

    @JsonField(name = "location")
    public ApiPlace location;

    @JsonField(name = "vk")
    public int vk;

    @JsonField(name = "guid")
    public int guid;

    @JsonField(name = "mail_to")
    public ArrayList<Integer> mailTo;

    @JsonField(name = "ig_login")
    public String igLogin;

    @JsonField(name = "room_id")
    public int roomId;

    public LocalUpload() {
        // guid is never 0
        guid = random.nextInt(Integer.MAX_VALUE - 1) + 1;
    }

    /**
     * Builds a File from path without touching the file system; the File constructor throws if
     * path is null.
     */
    public File getFile() {
        return new File(path);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalUpload upload = (LocalUpload) o;

        if (mode != upload.mode) return false;
        if (type != upload.type) return false;
        // This path comparison handles null: two null paths are equal, while a null path and a
        // non-null path are not.
        if (path != null ? !path.equals(upload.path) : upload.path != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal instances produce equal hash codes.
        int result = type;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + mode;
        return result;
    }
}
