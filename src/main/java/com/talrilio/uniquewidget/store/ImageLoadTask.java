/*
 * Loads one theme thumbnail off the main thread, caches it, and then puts it into the target
 * ImageView. doInBackground reads the thumbnail through the owner's table reader, using a span
 * chosen by theme type, and stores it in the owner's cache. onPostExecute then sets the image and
 * makes it visible on the main thread.
 */
package com.talrilio.uniquewidget.store;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    final ThemeImageLoader owner;
    /**
     * The id of the theme, which selects the thumbnail row.
     */
    int themeId;
    String themeType;
    String cacheKey;
    private ImageView imageView;


    public ImageLoadTask(ThemeImageLoader owner, int themeId, String themeType, final String cacheKey,
                         final ImageView imageView) {
        this.owner = owner;
        this.themeId = themeId;
        this.themeType = themeType;
        this.cacheKey = cacheKey;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return decodeBitmap(params);
    }

    protected Bitmap decodeBitmap(Void... arg0) {
        final Bitmap bitmap = owner.themeDao.loadThumbnail(themeType,
                themeId, owner.getGridSpan(themeType));
        // The bitmap is cached on the worker thread before it is delivered, so later
        // displayPreview calls with the same key skip the database.
        owner.cacheBitmap(cacheKey, bitmap);
        return bitmap;
    }

    /**
     * Once the image is processed, associates it to the imageView
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        showBitmap(bitmap);
    }

    protected void showBitmap(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }
}
