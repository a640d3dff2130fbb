/*
 * Bitmap LruCache whose entry sizes, and so its maxSize budget, are in kilobytes.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final BaseWeatherFragment owner;

    BitmapLruCache(BaseWeatherFragment owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return this.sizeInKb(key, value);
    }

    protected int sizeInKb(String key, Bitmap value) {

        // Rounds down: 40000 bytes counts as 39, and under 1024 bytes counts as 0.
        return value.getByteCount() / 1024;
    }
}
