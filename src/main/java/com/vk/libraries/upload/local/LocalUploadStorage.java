/*
 * Holds the queue of pending LocalUpload items that is stored as the upload_queue JSON array; the
 * list starts empty rather than null.
 */
package com.vk.libraries.upload.local;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

@JsonObject
public class LocalUploadStorage {
    @JsonField(name = "upload_queue")
    public ArrayList<LocalUpload> uploadQueue = new ArrayList<LocalUpload>();
}
