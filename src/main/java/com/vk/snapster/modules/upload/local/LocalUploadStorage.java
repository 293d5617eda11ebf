/*
 * Holds the pending uploads; the list starts empty rather than null.
 */
package com.vk.snapster.modules.upload.local;

import java.util.ArrayList;

public class LocalUploadStorage {
    public ArrayList<LocalUpload> upload_queue = new ArrayList<LocalUpload>();
}
