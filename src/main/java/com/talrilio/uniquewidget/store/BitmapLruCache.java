/*
 * Bounds the preview bitmap cache by memory: each entry weighs its byte count in whole kilobytes,
 * so the constructor's maximum is a kilobyte budget.
 */
package com.talrilio.uniquewidget.store;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    final ThemeImageLoader owner;

    BitmapLruCache(ThemeImageLoader owner, final int cacheSize) {
        super(cacheSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return measureBitmap(key, bitmap);
    }

    /**
     * Integer division truncates: 160000 bytes weigh 156, and a bitmap under 1024 bytes weighs 0.
     */
    protected int measureBitmap(String key, Bitmap bitmap) {
        return bitmap.getByteCount() / 1024;
    }


}
