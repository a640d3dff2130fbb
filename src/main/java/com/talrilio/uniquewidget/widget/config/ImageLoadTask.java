/*
 * Loads one row icon in the background: doInBackground picks a theme preview, a database blob or a
 * sampled resource for the item and stores it in the host cache under cacheKey. onPostExecute then
 * sets the bitmap on the ImageView if that view still exists.
 */
package com.talrilio.uniquewidget.widget.config;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ImageLoadTask extends AsyncTask<ConfigItem, Void, Bitmap> {
    final ConfigListAdapter owner;
    /**
     * Weak, so a pending load does not keep a removed row's ImageView alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    String cacheKey;

    public ImageLoadTask(ConfigListAdapter configListAdapter, ImageView iconView) {
        this.owner = configListAdapter;
        imageViewRef = new WeakReference<ImageView>(iconView);
    }

    @Override
    protected Bitmap doInBackground(ConfigItem... item) {
        return loadBitmap(item);
    }

    protected Bitmap loadBitmap(ConfigItem... item) {
        Bitmap bitmap;
        ConfigItem data = item[0];
        // Set before decoding so shouldLoadImage can match a running task to its item; it stays
        // null while the task waits to start.
        cacheKey = owner.cacheKey(data.itemId);

        // When isColorTheme is set, itemId is used as an index into ColorTheme.themes. Otherwise,
        // an iconResId of 0 means a blob from the current table, and any other value is used as a
        // drawable resource id.
        if (data.isColorTheme) {
            bitmap = owner.loadThemePreview((int) data.itemId);
        } else if (data.iconResId == 0) {
            cacheKey = owner.cacheKey(data.itemId);
            bitmap = owner.loadBlobBitmap(data.itemId, 100, 100);
        } else
            bitmap = owner.decodeSampledResource(owner.host.getHostResources(),
                    data.iconResId, 100, 100);

        owner.host.putBitmap(cacheKey, bitmap);
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        setResult(bitmap);
    }

    protected void setResult(Bitmap bitmap) {
        // A null bitmap leaves the placeholder in place.
        if (imageViewRef != null && bitmap != null) {
            final ImageView imageView = imageViewRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
