/*
 * Placeholder bitmap drawable that remembers which ImageLoadTask is filling its ImageView, so
 * ConfigListAdapter can find, reuse or cancel that load.
 */
package com.talrilio.uniquewidget.widget.config;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class AsyncDrawable extends BitmapDrawable {
    private final WeakReference<ImageLoadTask> taskRef;

    public AsyncDrawable(Resources res, Bitmap bitmap,
                             ImageLoadTask bitmapWorkerTask) {
            super(res, bitmap);
            // Weak, so the drawable does not keep a finished task alive; getTask then returns
            // null.
            taskRef = new WeakReference<ImageLoadTask>(
                    bitmapWorkerTask);
        }

        public ImageLoadTask getTask() {
            return taskRef.get();
        }
}
