/*
 * Keeps one cached text document and the time it was last touched in the "StoreCache" preferences
 * file. setCacheFile does not update the time; only touchCacheTime does, so callers that want them
 * to match call both.
 */
package com.talrilio.uniquewidget.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCache {

    public static void touchCacheTime(final Context context) {
        final SharedPreferences sp = context.getSharedPreferences("StoreCache", Context.MODE_PRIVATE);
        if (sp != null) {
            final SharedPreferences.Editor editor = sp.edit();
            // Wall-clock milliseconds since the epoch.
            final long time = System.currentTimeMillis();
            editor.putLong("StoreCacheTime", time);

            editor.commit();
        }
    }

    public static void setCacheFile(final Context context, String fileContents) {
        final SharedPreferences.Editor edt = context.getSharedPreferences("StoreCache", Context.MODE_PRIVATE).edit();
        edt.putString("StoreCacheFile", fileContents).commit();
    }

    /**
     * Returns null when nothing was saved or the cached text is not valid JSON.
     */
    public static JSONObject getCachedJson(Context context) {
        final String cfile = context.getSharedPreferences("StoreCache", Context.MODE_PRIVATE).getString("StoreCacheFile", null);
        JSONObject json = null;
        try {
            if (cfile != null) json = new JSONObject(cfile);
        } catch (JSONException e) {
        }
        return json;
    }

    public static Long getCacheTime(Context context) {
        // Yields 0 when touchCacheTime has never run.
        final long savedTime = context.getSharedPreferences("StoreCache", Context.MODE_PRIVATE).getLong("StoreCacheTime", 0L);

        return Long.valueOf(savedTime);
    }
}
