// Stand-in for Google Analytics' GoogleAnalytics (shrunk name c): one tracker per tracker XML, no network.
package com.google.android.gms.b;

import android.content.Context;
import android.util.SparseArray;

public class c {
    private static c instance;
    private final SparseArray<l> trackers = new SparseArray<>();

    public static synchronized c a(Context context) {
        if (instance == null) instance = new c();
        return instance;
    }

    public synchronized l a(int configRes) {
        l tracker = trackers.get(configRes);
        if (tracker == null) trackers.put(configRes, tracker = new l());
        return tracker;
    }
}
