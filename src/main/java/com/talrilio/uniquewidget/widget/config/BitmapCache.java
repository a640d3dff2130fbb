package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

    BitmapCache(BaseConfigFragment fragment, int cacheSize) {
        super(cacheSize);
        this.fragment = fragment;
    }
    final BaseConfigFragment fragment;

    // Entry size in kilobytes
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {

        // A 200×200 ARGB_8888 bitmap is 160000 bytes and counts as 156. Bitmaps under 1024 bytes
        // count as 0.
        return bitmap.getByteCount() / 1024;
    }
}
