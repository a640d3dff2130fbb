package com.talrilio.uniquewidget.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.talrilio.uniquewidget.store.ThemeItem;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * A class that helps in reading Weather/DigitalClock/AnalogClock table from Database
 */
public class TableReader {

    private SQLiteDatabase db;

    public TableReader(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Returns one ThemeItem per row, taking column 0 as the id and column 1 as the name, each
     * tagged with the table name. An empty table gives an empty list. A read error ends the loop
     * and returns the rows gathered so far.
     */
    public ArrayList<ThemeItem> queryAll(String table) {
        String sql = "SELECT * FROM " + table;
        ArrayList<ThemeItem> themes = new ArrayList<ThemeItem>();
        Cursor cursor = this.db.rawQuery(sql, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    ThemeItem theme = new ThemeItem(cursor.getInt(0), cursor.getString(1), table);
                    themes.add(theme);
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            // Runs on both normal exit and error, so the cursor is released either way.
            cursor.close();
        }
        return themes;
    }

    /**
     * Decodes the blob in the given column of the row whose _id equals themeId, scaled toward a
     * 150x150 target.
     */
    public Bitmap loadThumbnail(String table, int themeId, int columnIndex) {
        String sql = "SELECT * FROM " + table + " WHERE _id = " + themeId;
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        byte[] previewArray = cursor.getBlob(columnIndex);
        cursor.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels. inSampleSize
        // must be set between it and the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(previewArray, 0, previewArray.length, options);
        options.inSampleSize = calculateSampleSize(options, 150, 150);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(previewArray, 0, previewArray.length, options);
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions above the request. For
     * example, 1200x800 with 150x150 halves to 600x400. That gives 2, then 4, and stops because
     * 150 is not greater than 150, so a 300x200 image is decoded. Images that already fit return
     * 1.
     */
    public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int sampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest sampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / sampleSize) > reqHeight
                    && (halfWidth / sampleSize) > reqWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    /**
     * Get a HashSet of theme ids of the desired table.
     *
     * @param table selected table to get theme ids
     * @return HashSet<Long> list of theme ids.
     */
    public HashSet<Long> queryIds(String table) {
        String sql = "SELECT _id FROM " + table;
        HashSet<Long> ids = new HashSet<Long>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            // A fresh cursor starts before the first row, so moveToNext reaches it. An empty table
            // gives an empty set.
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        } catch (Exception ignored) {
        } finally {
            cursor.close();
        }
        return ids;
    }
}
