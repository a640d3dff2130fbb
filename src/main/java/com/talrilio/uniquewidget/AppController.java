/*
 * Application subclass that starts Crashlytics through Fabric and DeviceUtils at launch, then
 * publishes itself through a static instance. It lazily builds shared services: one analytics
 * Tracker per TrackerType and a single Volley request queue. getInstance returns null until
 * onCreate has run.
 */
package com.talrilio.uniquewidget;

import android.app.Application;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talrilio.uniquewidget.theme.DeviceUtils;

import java.util.HashMap;

/**
 * Singletone
 */
public class AppController extends Application{
    public static final String TAG = AppController.class
            .getSimpleName();

    private com.android.volley.RequestQueue mRequestQueue;

    HashMap<TrackerType, Tracker> trackers = new HashMap<>();

    /**
     * Synchronized so that concurrent callers share one cached tracker per type. APP_TRACKER and
     * GLOBAL_TRACKER use the same config resource, and any other type uses the ecommerce one.
     */
    synchronized public Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = null;
            if (trackerId == TrackerType.APP_TRACKER) {
                t = analytics.newTracker(getGlobalTrackerConfig());
            } else if (trackerId == TrackerType.GLOBAL_TRACKER) {
                t = analytics.newTracker(getGlobalTrackerConfig());
            } else {
                t = analytics.newTracker(getEcommerceTrackerConfig());
            }
            trackers.put(trackerId, t);

        }
        return trackers.get(trackerId);
    }

    private static int getGlobalTrackerConfig (){
        return R.xml.global_tracker_iran;
    }

    private static int getEcommerceTrackerConfig (){
        return R.xml.ecommerce_tracker_iran;
    }


    @Override
    public void onCreate () {
        super.onCreate();
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());

        instance = this;
        initSettings();

    }

    public void initSettings() {

        DeviceUtils.init(getApplicationContext());


    }

    /**
     * DeviceUtils is initialized again after every configuration change, such as a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initSettings();
    }


    public static synchronized AppController getInstance() {
        return instance;
    }

    private static AppController instance;


    /**
     * Not synchronized; the queue is created on first use with the application context.
     */
    public com.android.volley.RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(com.android.volley.Request<T> req, String tag) {
        // The first timeout is 7000 ms with one retry and a backoff of 1.0. Volley adds timeout
        // times multiplier, so the retry waits 14000 ms.
        req.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                7000,
                1,
                1.0f
        ));
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? (Object) TAG : (Object) tag);
        getRequestQueue().add(req);
    }
}
