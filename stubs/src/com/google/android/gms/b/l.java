// Stand-in for Google Analytics' Tracker (shrunk name l): keeps the screen name, drops the hits.
package com.google.android.gms.b;

import java.util.Map;

public class l {
    private String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
    }
}
