// Stand-in for Fabric (shrunk name b.a.a.a.f): with(context, kits) accepts the kits and starts nothing.
package b.a.a.a;

import android.content.Context;

public class f {
    public static void a(Context context, Object... kits) {
    }
}
