package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.lang.ref.WeakReference;

class BitmapCache extends LruCache<String, Bitmap> {

    BitmapCache(BaseConfigFragment fragment, int cacheSize) {
        super(cacheSize);
        this.fragment = new WeakReference<BaseConfigFragment>(fragment);
    }
    // Weak, since the retained fragment keeps this cache across recreation of the activity that
    // the first page and its context belong to.
    final WeakReference<BaseConfigFragment> fragment;

    // Entry size in kilobytes
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {

        // A 200×200 ARGB_8888 bitmap is 160000 bytes and counts as 156. Bitmaps under 1024 bytes
        // count as 0.
        return bitmap.getByteCount() / 1024;
    }
}
