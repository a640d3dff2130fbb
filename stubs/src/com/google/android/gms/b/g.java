// Stand-in for Google Analytics' HitBuilders.ScreenViewBuilder (shrunk name g).
package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

public class g {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
