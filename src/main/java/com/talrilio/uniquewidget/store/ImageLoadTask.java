package com.talrilio.uniquewidget.store;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

/**
 * Decodes one preview thumbnail off the main thread, then shows it in the given view.
 */
class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

    final ThemeImageLoader owner;
    /**
     * displayPreview passes the theme id here, and that id is what selects the thumbnail row.
     */
    int position;
    String themeType;
    String cacheKey;
    private ImageView imageView;


    public ImageLoadTask(ThemeImageLoader owner, int position, String themeType, final String cacheKey,
                         final ImageView imageView) {
        this.owner = owner;
        this.position = position;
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
                position, owner.getGridSpan(themeType));
        owner.cacheBitmap(String.valueOf(cacheKey), bitmap);
        return bitmap;
    }

    /**
     * Once the image is processed, associates it to the imageView
     */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // Runs on the main thread, which is where the ImageView may be touched.
        super.onPostExecute(bitmap);
        showBitmap(bitmap);
    }

    protected void showBitmap(final Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        imageView.setVisibility(View.VISIBLE);
    }
}
