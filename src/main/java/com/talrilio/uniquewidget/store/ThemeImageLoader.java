/*
 * Serves theme preview bitmaps from a process-wide memory cache and falls back to an ImageLoadTask
 * that reads the thumbnail from the database. One instance is created on the first getInstance
 * call and kept in a static field. The cache key is the type followed by the id, and the task
 * calls back into cacheBitmap and getGridSpan and reads themeDao.
 */
package com.talrilio.uniquewidget.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.talrilio.uniquewidget.db.TableReader;
import com.talrilio.uniquewidget.db.WidgetDatabase;

public class ThemeImageLoader {

    private static ThemeImageLoader instance;
    TableReader themeDao;
    private LruCache<String, Bitmap> bitmapCache;

    public static ThemeImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ThemeImageLoader(context);
        }

        return instance;
    }

    private ThemeImageLoader(Context context) {
        SQLiteDatabase sqLiteDatabase = WidgetDatabase.getInstance(context).getReadableDatabase();
        themeDao = new TableReader(sqLiteDatabase);

        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // A third of the maximum heap in kilobytes, to match BitmapLruCache's kilobyte weights;
        // for example, a 96 MB heap gives 32768 KB.
        final int cacheSize = maxMemory * 1 / 3;

        bitmapCache = new BitmapLruCache(this, cacheSize);
    }


    final void cacheBitmap(String key, Bitmap bitmap) {
        Bitmap previousBitmap = getBitmap(key);
        // An entry already stored under the key is kept, so a second load of the same preview does
        // not replace the first.
        if (previousBitmap == null) bitmapCache.put(key, bitmap);
    }

    private Bitmap getBitmap(String key) {
        return bitmapCache.get(key);
    }


    public void displayPreview(int id, String type, ImageView imageView) {
        // For example, type Weather with id 12 gives the key Weather12.
        String cacheKey = type + id;

        Bitmap bitmap = getBitmap(cacheKey);
        imageView.setVisibility(View.GONE);

        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        } else {
            new ImageLoadTask(this, id, type, cacheKey, imageView).execute();
        }
    }

    final int getGridSpan(String type) {
        // Both clock types get span 6 and every other type gets 4; the value is passed to the
        // thumbnail query.
        return (type.equals("AnalogClock") || type.equals("DigitalClock") ? 6 : 4);
    }

}
