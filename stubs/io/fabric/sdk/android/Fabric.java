// Stand-in for the crash reporter's kit registry (Fabric.with(Context, Kit...)): it records the kits it
// is given; no reports are sent.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static final List<Object> kits = new ArrayList<>();

    public static synchronized void with(Context context, Object... newKits) {
        kits.addAll(Arrays.asList(newKits));
    }
}
