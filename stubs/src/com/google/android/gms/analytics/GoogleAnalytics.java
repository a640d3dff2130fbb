// Stand-in for Google Analytics' GoogleAnalytics: one tracker per tracker XML, no network.
package com.google.android.gms.analytics;

import android.content.Context;
import android.util.SparseArray;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final SparseArray<Tracker> trackers = new SparseArray<>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    /**
     * Unlike the library, the tracker XML is never read; its id only keys a cache.
     */
    public synchronized Tracker newTracker(int configRes) {
        Tracker tracker = trackers.get(configRes);
        if (tracker == null) trackers.put(configRes, tracker = new Tracker());
        return tracker;
    }
}
