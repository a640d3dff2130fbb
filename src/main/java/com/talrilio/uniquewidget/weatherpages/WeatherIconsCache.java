package com.talrilio.uniquewidget.weatherpages;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Plain holder for cached icon bitmaps. iconSetId stays -1 and colorable stays false until some
 * caller sets them.
 */
public class WeatherIconsCache {
    public LruCache<String, Bitmap> bitmaps;
    public long iconSetId = -1;
    public boolean colorable;
}
