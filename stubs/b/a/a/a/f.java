// Stand-in for the crash reporter's kit registry (Fabric.with(Context, Kit...), obfuscated as
// b.a.a.a.f.a): it records the kits it is given; no reports are sent.
package b.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class f {

    private static final List<Object> kits = new ArrayList<>();

    public static synchronized void a(Context context, Object... newKits) {
        kits.addAll(Arrays.asList(newKits));
    }
}
