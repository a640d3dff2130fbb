package com.talrilio.uniquewidget.weatherpages;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Plain holder for cached icon bitmaps. lastUpdate stays -1 and initialized stays false until some
 * caller sets them.
 */
public class WeatherIconsCache {
    public LruCache<String, Bitmap> bitmaps;
    public long lastUpdate = -1;
    public boolean initialized;
}
