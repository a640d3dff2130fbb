/*
 * Each public method names one table. queryIds reads that table's id set through TableReader on
 * the readable WidgetDatabase and unpacks it into a long array.
 */
package com.talrilio.uniquewidget.theme;

import android.content.Context;

import com.talrilio.uniquewidget.db.TableReader;
import com.talrilio.uniquewidget.db.WidgetDatabase;

import java.util.HashSet;

/**
 * The _ids of the clock faces and weather icon sets stored in WidgetDatabase.
 */
public class WidgetIdUtils {

    public static long[] getAnalogClockIds(Context context) {
        return queryIds(context, "AnalogClock");
    }

    public static long[] getDigitalClockIds(Context context) {
        return queryIds(context, "DigitalClock");
    }

    public static long[] getWeatherIconSetIds(Context context) {
        return queryIds(context, "Weather");
    }

    private static long[] queryIds(Context context, String table) {
        HashSet<Long> idSet = new TableReader(WidgetDatabase.getInstance(context).getReadableDatabase()).queryIds(table);
        // The ids come from a HashSet, so none repeat, and the array follows the set's iteration
        // order rather than table order.
        long[] ids = new long[idSet.size()];
        int i = 0;
        for (Long id : idSet) {
            ids[i++] = id;
        }
        return ids;
    }
}
