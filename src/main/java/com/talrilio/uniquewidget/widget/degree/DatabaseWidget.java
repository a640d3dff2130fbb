/*
 * Base for widgets whose images and settings sit in one row of a WidgetDatabase table. Subclasses
 * supply the table name, the row id and an extra sample factor. queryRow fetches the row, and the
 * decode helpers turn blob columns into bitmaps that are scaled down on narrow screens.
 * decodeBounds sets width and height, the size of the bitmaps that subclasses generate.
 */
package com.talrilio.uniquewidget.widget.degree;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.theme.DensityUtils;
import com.talrilio.uniquewidget.widget.WidgetLayout;

public abstract class DatabaseWidget {
    protected Context context;
    protected int width;
    protected int height;
    protected WidgetLayout widget;
    protected boolean isPrimary;

    public DatabaseWidget(Context context, WidgetLayout widget, boolean isPrimary) {
        this.context = context;
        this.widget = widget;
        this.isPrimary = isPrimary;
    }

    public void setWidget(WidgetLayout widget) {
        this.widget = widget;
    }

    protected abstract String getTableName();

    protected abstract long getRowId();

    protected abstract int getSampleScale();

    protected void decodeBounds(Cursor cursor, String field) {
        byte[] img = cursor.getBlob(cursor.getColumnIndex(field));
        BitmapFactory.Options options = new BitmapFactory.Options();
        int widgetWidth = DensityUtils.getScreenWidth(context);
        int scale = getSampleScale();
        // Screens 1080 px wide or more decode at full size; narrower ones divide by the integer
        // ratio and multiply by getSampleScale. With scale 1, a 540 px screen gives 2 and a 720 px
        // screen gives 1.
        options.inSampleSize = (widgetWidth >= 1080 ? 1 :
                (1080 / widgetWidth)) * scale;
        // Only the image header is read, which yields the size without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(img, 0, img.length, options);
        width = options.outWidth;
        height = options.outHeight;
    }

    /**
     * Returns an open cursor over rows whose _id equals getRowId. Callers must call moveToFirst
     * and close the cursor.
     */
    protected Cursor queryRow(String[] columns) {
        long id = getRowId();
        WidgetDatabase db = WidgetDatabase.getInstance(context);
        return db.getReadableDatabase().query(getTableName(), columns, "_id=?",
                new String[]{String.valueOf(id)}, null, null, null);
    }

    protected Bitmap decodeBitmap(Cursor cursor, String field) {
        Bitmap btm;
        byte[] img = cursor.getBlob(cursor.getColumnIndex(field));
        // A null blob gives a null bitmap and skips decoding.
        if (img == null)
            btm = null;
        else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int widgetWidth = DensityUtils.getScreenWidth(context);
            int scale = getSampleScale();
            options.inSampleSize = (widgetWidth >= 1080 ? 1 :
                    (1080 / widgetWidth)) * scale;
            btm = BitmapFactory.decodeByteArray(img, 0, img.length, options);
        }
        return btm;
    }

    /**
     * Runs and closes its own one-column query. Returns null when the row is missing.
     */
    protected Bitmap loadBitmap(String field) {
        Cursor cur = queryRow(new String[]{field});
        Bitmap img = null;
        if (cur.moveToFirst())
            img = decodeBitmap(cur, field);
        cur.close();

        return img;
    }

    protected Drawable toDrawable(Cursor cur, String field) {
        Bitmap btm = decodeBitmap(cur, field);
        return new BitmapDrawable(context.getResources(), btm);
    }

    public abstract void updateStatic(RemoteViews views);

    public abstract void updateDynamic(RemoteViews views);
}
