// Stand-in for an analytics tracker SDK whose name is obfuscated (d.a.a.a.a_2); only its constructor is
// called. It keeps the application context.
package d.a.a.a;

import android.content.Context;

public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
