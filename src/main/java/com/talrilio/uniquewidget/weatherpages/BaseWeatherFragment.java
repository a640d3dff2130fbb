/*
 * Base for weather pages that draw condition icons from the icon set chosen in shared preferences.
 * onCreate takes the icon state held by a WeatherIconsCacheFragment and rebuilds it only when the
 * saved set id differs, so pages reading that fragment share one bitmap cache. setWeatherIcon
 * reads an icon as a blob column of the Weather table, decodes it, caches it by name and tints it
 * when the set is colorable. Subclasses receive data through onWeatherLoaded and track display
 * with the shown flag.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.MoonInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;

public abstract class BaseWeatherFragment extends Fragment {

    protected final String simpleName = getClass().getSimpleName();

    private WeatherIconsCache iconSetState;
    private boolean shown = false;

    /**
     * Nothing in this class sets dataReady; setUserVisibleHint acts only once it is true.
     */
    boolean dataReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The set id defaults to 1 when no preference was saved.
        long iconsSetId = PreferenceManager
                .getDefaultSharedPreferences(getActivity())
                .getLong("weather_pages_icon_set_id", 1);

        // an eighth of the available memory, in kilobytes
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;

        WeatherIconsCacheFragment cacheFragment = WeatherIconsCacheFragment.getOrCreate(getActivity().getSupportFragmentManager());
        // A page created earlier may already have stored its state here.
        iconSetState = cacheFragment.iconCache;

        // A different saved icon set id drops every cached bitmap.
        if (iconSetState == null || iconSetState.iconSetId != iconsSetId) {
            iconSetState = new WeatherIconsCache();
            iconSetState.bitmaps = new BitmapLruCache(this, cacheSize);
            cacheFragment.iconCache = iconSetState;
            iconSetState.iconSetId = iconsSetId;

            SQLiteDatabase db = WidgetDatabase.getInstance(getActivity()).getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT colorable FROM Weather WHERE _id=" + iconsSetId, null);

            // colorable is set only when a row for the set exists. A nonzero colorable means the
            // icons get tinted.
            if (cursor.moveToFirst()) {
                iconSetState.colorable = cursor.getInt(cursor.getColumnIndex("colorable")) == 0 ? false : true;
            }

            cursor.close();
        }
    }

    protected void setWeatherIcon(ImageView imageView, String iconName, int color) {
        // A null name falls back to the clear icon; removing "chance" maps, for example,
        // "chancerain" to "rain", so chance variants reuse the plain icon.
        if (iconName == null) iconName = "clear";
        iconName = iconName.replace("chance", "");

        // A hit skips the query; the icon name doubles as the column name and the set id picks the
        // row.
        Bitmap bitmap = iconSetState.bitmaps.get(iconName);

        if (bitmap == null) {
            SQLiteDatabase db = WidgetDatabase.getInstance(getActivity()).getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT " + iconName + " FROM Weather" + " WHERE _id=" + iconSetState.iconSetId, null);

            if (cursor.moveToFirst()) {
                byte[] data = cursor.getBlob(cursor.getColumnIndex(iconName));
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            }

            cursor.close();

            iconSetState.bitmaps.put(iconName, bitmap);
        }

        imageView.setImageBitmap(bitmap);

        // Color 0 is fully transparent, so the else branch stops an earlier tint on this view from
        // showing.
        if (iconSetState.colorable) {
            imageView.setColorFilter(color);
        } else {
            imageView.setColorFilter(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Once data is ready, only the first call that makes the page visible marks it shown.
        // Later calls change nothing until shown is cleared.
        if (isVisibleToUser && dataReady && !shown) {
            markShown();
        }
    }

    protected void loadWeatherData() {
        PageLoadTask loadTask = new PageLoadTask(this);
        loadTask.onFinished(null);
    }

    protected void markShown() {
        shown = true;
    }

    /**
     * clearShown and resetShown both set shown back to false, letting the next visible hint mark
     * the page again.
     */
    protected void clearShown() {
        shown = false;
    }

    /**
     * WeatherPagerFragment calls this only once all five parts are non-null, and again whenever
     * any of them is refreshed.
     */
    public abstract void onWeatherLoaded(WeatherInfo currentWeather,
                                         ForecastInfo forecast,
                                         HourlyInfo hourly,
                                         MoonInfo moonPhase,
                                         SunInfo sunPhase);

    public boolean isShown() {
        return shown;
    }

    protected void resetShown() {
        shown = false;
    }

}
