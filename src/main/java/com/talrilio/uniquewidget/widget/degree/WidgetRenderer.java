/*
 * Fills a home-screen widget's RemoteViews with current weather, today's high and low, nine
 * following days and eight hourly slots, using either the first- or second-language set of view
 * ids. Each update method takes the caller's RemoteViews and picks view ids from the parallel
 * static id arrays, indexing the second-language arrays with the first-language loop bounds.
 * Weather icons are blob columns of the configured icon-set row in the Weather table; they are
 * decoded at a density-based sample size and kept in a per-instance cache. Whether icons are
 * tinted is read once at construction from that row's colorable flag. The set*Color methods take
 * no RemoteViews and only hand ids and colors to the WidgetLayout config.
 */
package com.talrilio.uniquewidget.widget.degree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.theme.Strings;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.widget.WidgetLayout;

import java.util.HashMap;

public class WidgetRenderer {

    private static final String TAG = WidgetRenderer.class.getSimpleName();

    /**
     * Eight hourly slots; index i is passed straight to the HourlyInfo getters, so slot 0 shows
     * the first entry HourlyInfo returns.
     */
    private static final int[] hourIconIds = {
            R.id.widget_weather_hour1_image,
            R.id.widget_weather_hour2_image,
            R.id.widget_weather_hour3_image,
            R.id.widget_weather_hour4_image,
            R.id.widget_weather_hour5_image,
            R.id.widget_weather_hour6_image,
            R.id.widget_weather_hour7_image,
            R.id.widget_weather_hour8_image
    };
    private static final int[] hourLabelIds = {
            R.id.widget_hour1_label,
            R.id.widget_hour2_label,
            R.id.widget_hour3_label,
            R.id.widget_hour4_label,
            R.id.widget_hour5_label,
            R.id.widget_hour6_label,
            R.id.widget_hour7_label,
            R.id.widget_hour8_label
    };
    private static final int[] hourTempIds = {
            R.id.widget_hour1_temp,
            R.id.widget_hour2_temp,
            R.id.widget_hour3_temp,
            R.id.widget_hour4_temp,
            R.id.widget_hour5_temp,
            R.id.widget_hour6_temp,
            R.id.widget_hour7_temp,
            R.id.widget_hour8_temp
    };
    /**
     * Nine forecast slots; index i shows day i + 1, so the first entry is tomorrow. The
     * updateForecast loops use this array's length to index the matching locale2 array too, so
     * each locale2 array must be at least as long or the second-language pass throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] tomorrowMinTempIds = {
            R.id.widget_tom_min_temp,
            R.id.widget_tom2_min_temp,
            R.id.widget_tom3_min_temp,
            R.id.widget_tom4_min_temp,
            R.id.widget_tom5_min_temp,
            R.id.widget_tom6_min_temp,
            R.id.widget_tom7_min_temp,
            R.id.widget_tom8_min_temp,
            R.id.widget_tom9_min_temp
    };
    // locale2 arrays are padded with 0 to the length of the first-locale arrays
    private static final int[] tomorrowMinTempLocale2Ids = {
            R.id.widget_tom_min_temp_locale2,
            R.id.widget_tom2_min_temp_locale2,
            R.id.widget_tom3_min_temp_locale2,
            R.id.widget_tom4_min_temp_locale2,
            0, 0, 0, 0, 0
    };
    private static final int[] tomorrowMaxTempIds = {
            R.id.widget_tom_max_temp,
            R.id.widget_tom2_max_temp,
            R.id.widget_tom3_max_temp,
            R.id.widget_tom4_max_temp,
            R.id.widget_tom5_max_temp,
            R.id.widget_tom6_max_temp,
            R.id.widget_tom7_max_temp,
            R.id.widget_tom8_max_temp,
            R.id.widget_tom9_max_temp
    };
    private static final int[] tomorrowMaxTempLocale2Ids = {
            R.id.widget_tom_max_temp_locale2,
            R.id.widget_tom2_max_temp_locale2,
            R.id.widget_tom3_max_temp_locale2,
            R.id.widget_tom4_max_temp_locale2,
            0, 0, 0, 0, 0
    };
    /**
     * The min and max icon arrays are used only by setIconColor and setIconLocale2Color, which
     * pass each whole array to config.setIconsColor.
     */
    private static final int[] minIconIds = {
            R.id.widget_tom_min_temp_icon,
            R.id.widget_tom2_min_temp_icon,
            R.id.widget_tom3_min_temp_icon,
            R.id.widget_tom4_min_temp_icon,
            R.id.widget_tom5_min_temp_icon,
            R.id.widget_tom6_min_temp_icon,
            R.id.widget_tom7_min_temp_icon,
            R.id.widget_tom8_min_temp_icon,
            R.id.widget_tom9_min_temp_icon
    };
    private static final int[] minIconLocale2Ids = {
            R.id.widget_tom_min_temp_icon_locale2,
            R.id.widget_tom2_min_temp_icon_locale2,
            R.id.widget_tom3_min_temp_icon_locale2,
            R.id.widget_tom4_min_temp_icon_locale2,
            0, 0, 0, 0, 0
    };
    private static final int[] maxIconIds = {
            R.id.widget_tom_max_temp_icon,
            R.id.widget_tom2_max_temp_icon,
            R.id.widget_tom3_max_temp_icon,
            R.id.widget_tom4_max_temp_icon,
            R.id.widget_tom5_max_temp_icon,
            R.id.widget_tom6_max_temp_icon,
            R.id.widget_tom7_max_temp_icon,
            R.id.widget_tom8_max_temp_icon,
            R.id.widget_tom9_max_temp_icon
    };
    private static final int[] maxIconLocale2Ids = {
            R.id.widget_tom_max_temp_icon_locale2,
            R.id.widget_tom2_max_temp_icon_locale2,
            R.id.widget_tom3_max_temp_icon_locale2,
            R.id.widget_tom4_max_temp_icon_locale2,
            0, 0, 0, 0, 0
    };

    /**
     * Separator ids are never written with text; they are only recoloured through
     * config.setBackgroundColor.
     */
    private static final int[] minMaxSeparatorIds = {
            R.id.widget_tom_minmax_temp_separator,
            R.id.widget_tom2_minmax_temp_separator,
            R.id.widget_tom3_minmax_temp_separator,
            R.id.widget_tom4_minmax_temp_separator,
            R.id.widget_tom5_minmax_temp_separator,
            R.id.widget_tom6_minmax_temp_separator,
            R.id.widget_tom7_minmax_temp_separator,
            R.id.widget_tom8_minmax_temp_separator,
            R.id.widget_tom9_minmax_temp_separator
    };
    private static final int[] minMaxSeparatorLocale2Ids = {
            R.id.widget_tom_minmax_temp_separator_locale2,
            R.id.widget_tom2_minmax_temp_separator_locale2,
            R.id.widget_tom3_minmax_temp_separator_locale2,
            R.id.widget_tom4_minmax_temp_separator_locale2,
            0, 0, 0, 0, 0
    };
    /**
     * One weather icon per forecast day, with the same index-to-day mapping as tomorrowMinTempIds.
     */
    private static final int[] weatherTomIconIds = {
            R.id.widget_weather_tom_image,
            R.id.widget_weather_tom2_image,
            R.id.widget_weather_tom3_image,
            R.id.widget_weather_tom4_image,
            R.id.widget_weather_tom5_image,
            R.id.widget_weather_tom6_image,
            R.id.widget_weather_tom7_image,
            R.id.widget_weather_tom8_image,
            R.id.widget_weather_tom9_image
    };
    private static final int[] weatherTomIconLocale2Ids = {
            R.id.widget_weather_tom_image_locale2,
            R.id.widget_weather_tom2_image_locale2,
            R.id.widget_weather_tom3_image_locale2,
            R.id.widget_weather_tom4_image_locale2,
            0, 0, 0, 0, 0
    };

    private Context context;
    /**
     * Replaced by setConfig; colors and the icon set id are read from its options on each update
     * call.
     */
    private WidgetLayout config;
    /**
     * forecastDegree formats the next-day temperatures and currentDegree formats today's high and
     * low. setTodayDegree moves only currentDegree, so the two can differ.
     */
    private DegreeUnit forecastDegree = DegreeUnit.NO_DEGREE;
    private DegreeUnit currentDegree = DegreeUnit.NO_DEGREE;
    /**
     * Decoded icons keyed only by column name, so one entry serves both languages and every slot;
     * the icon set id is not part of the key and entries stay for the life of the renderer.
     */
    private HashMap<String, Bitmap> iconCache = new HashMap<>();
    /**
     * These defaults are overwritten by the setConfig call in the constructor.
     */
    private boolean showHourly = false;
    private boolean showForecast = true;
    /**
     * Computed once in the constructor; setConfig does not recompute it.
     */
    private boolean colorable;

    public WidgetRenderer(Context context, WidgetLayout config) {
        this.context = context;
        // setConfig must run before isColorable, because isColorable reads the icon set id from
        // config.
        setConfig(config);
        this.colorable = isColorable();
    }

    private boolean isColorable() {
        Cursor settingsCursor = WidgetDatabase.getInstance(context).getReadableDatabase().rawQuery(
                "SELECT colorable FROM Weather WHERE _id=" + config.getOptions().weatherIconSetId, null);
        // No matching row makes moveToFirst false and the result false; otherwise any non-zero
        // value in the colorable column counts as true.
        boolean colorable = settingsCursor.moveToFirst() &&
                settingsCursor.getInt(settingsCursor.getColumnIndex("colorable")) != 0;
        settingsCursor.close();
        return colorable;
    }

    /**
     * Copies the forecast and hourly visibility flags out of config, so they change only when this
     * is called again.
     */
    public void setConfig(WidgetLayout config) {
        this.config = config;
        showForecast=config.isShowForecast();
        showHourly=config.isShowHourly();
    }

    public void updateCurrentWeather(RemoteViews updateViews, WeatherInfo weatherInfo,
                               boolean isFirstLanguage) {
        // The current temperature always uses the degree-sign string, unlike today's high and low,
        // which follow currentDegree.
        config.setText(updateViews,isFirstLanguage ? R.id.widget_temperature :
                        R.id.widget_temperature_locale2,
                Strings.localize(context
                                .getString(R.string.weather_temp_degree,
                                        weatherInfo.getTemperature(context))));

        config.setText(updateViews,isFirstLanguage ? R.id.widget_weather_condition :
                R.id.widget_weather_condition_locale2, weatherInfo.getWeather(context));

        // loadIconBitmap returns null when the icon name is null, is not a plain identifier, or
        // the icon-set row is missing.
        updateViews.setImageViewBitmap(isFirstLanguage ? R.id.widget_weather_image :
                        R.id.widget_weather_image_locale2,
                loadIconBitmap(weatherInfo.getIconName(), isFirstLanguage));

        // Colorable sets tint with the color for the chosen language; otherwise color 0 is set,
        // which ImageView.setColorFilter(int) applies with SRC_ATOP as a fully transparent tint,
        // so the icon shows as decoded.
        if (colorable) {
            updateViews.setInt(isFirstLanguage ? R.id.widget_weather_image :
                            R.id.widget_weather_image_locale2, "setColorFilter",
                    isFirstLanguage ? config.getOptions().wthrBatColor1 : config.getOptions().wthrBatColor2);
        } else {
            updateViews.setInt(isFirstLanguage ? R.id.widget_weather_image :
                    R.id.widget_weather_image_locale2, "setColorFilter",
                    0);
        }
    }

    public void updateForecast(RemoteViews updateViews,
                                  ForecastInfo forecastInfo, boolean isFirstLanguage) {
        // Today's high and low use currentDegree while the following days use forecastDegree, so a
        // setTodayDegree call makes them differ; these two are written even when showForecast is
        // false.
        config.setText(updateViews, isFirstLanguage ?
                R.id.widget_maxtemp : R.id.widget_maxtemp_locale2, Strings.localize(context
                .getString(currentDegree.stringRes,
                        forecastInfo.getTodayHighTemperature(context))));
        config.setText(updateViews, isFirstLanguage ?
                R.id.widget_mintemp : R.id.widget_mintemp_locale2, Strings.localize(context
                .getString(currentDegree.stringRes,
                        forecastInfo.getTodayLowTemperature(context))));

        if (showForecast) {
            // Condition text is written for the first three days only.
            updateViews.setTextViewText(
                    isFirstLanguage ? R.id.widget_weather_tom_condition : 0,
                    forecastInfo.getNextDaysCondition(1, context));

            updateViews.setTextViewText(
                    isFirstLanguage ? R.id.widget_weather_tom2_condition : 0,
                    forecastInfo.getNextDaysCondition(2, context));

            updateViews.setTextViewText(
                    isFirstLanguage ? R.id.widget_weather_tom3_condition : 0,
                    forecastInfo.getNextDaysCondition(3, context));

            for (int i = 0; i < tomorrowMinTempIds.length; i++) {
                // i + 1 because day 1 is tomorrow: slot 0 shows getNextDaysLowTemperature(context,
                // 1) and slot 8 shows day 9.
                updateViews.setTextViewText(
                        isFirstLanguage ? tomorrowMinTempIds[i] : tomorrowMinTempLocale2Ids[i],
                        Strings.localize(context.getString(forecastDegree.stringRes,
                                forecastInfo.getNextDaysLowTemperature(context, i + 1)))
                );
            }
            for (int i = 0; i < tomorrowMaxTempIds.length; i++) {
                updateViews.setTextViewText(
                        isFirstLanguage ? tomorrowMaxTempIds[i] :tomorrowMaxTempLocale2Ids[i],
                        Strings.localize(context.getString(forecastDegree.stringRes,
                                forecastInfo.getNextDaysHighTemperature(context, i + 1)))
                );
            }
            for (int i = 0; i < weatherTomIconIds.length; i++) {
                // Forecast icons share iconCache with the current-weather icon, so days with the
                // same icon name are decoded once.
                updateViews.setImageViewBitmap(
                        isFirstLanguage ? weatherTomIconIds[i] : weatherTomIconLocale2Ids[i],
                        loadIconBitmap(forecastInfo.getNextDaysIconName(i + 1), isFirstLanguage)
                );

                if (colorable) {
                    updateViews.setInt(isFirstLanguage ? weatherTomIconIds[i] : weatherTomIconLocale2Ids[i],
                            "setColorFilter", isFirstLanguage ? config.getOptions().wthrBatColor1 : config
                                    .getOptions().wthrBatColor2);
                } else {

                    updateViews.setInt(isFirstLanguage ? weatherTomIconIds[i] : weatherTomIconLocale2Ids[i],
                            "setColorFilter", 0);

                }
            }

        }
    }

    /**
     * Always writes the first-language ids with wthrBatColor1 and txtColor1, whatever
     * isFirstLanguage is. Unlike updateForecast, slots pass index i, not i + 1, to HourlyInfo.
     */
    public void updateHourly(RemoteViews updateViews, HourlyInfo hourlyInfo,
                                boolean isFirstLanguage) {
        for (int i = 0; i < hourIconIds.length; i++) {
            updateViews.setImageViewBitmap(
                    hourIconIds[i], loadIconBitmap(hourlyInfo.getNextHoursIconName(i),
                            isFirstLanguage)
            );
            if (colorable) {
                updateViews.setInt(hourIconIds[i], "setColorFilter", config.getOptions().wthrBatColor1);
            } else {
                updateViews.setInt(hourIconIds[i], "setColorFilter", 0);
            }
        }

        for (int i = 0; i < hourLabelIds.length; i++) {
            updateViews.setTextViewText(
                    hourLabelIds[i], Strings.localize(hourlyInfo.getNextHoursHourText(i))
            );
            updateViews.setTextColor(hourLabelIds[i], config.getOptions().txtColor1);
        }
        for (int i = 0; i < hourTempIds.length; i++) {
            updateViews.setTextViewText(
                    hourTempIds[i], Strings.localize(context.getString(R.string.weather_temp_degree,
                            hourlyInfo.getNextHourTemperature(context, i)))
            );
            updateViews.setTextColor(hourTempIds[i], config.getOptions().txtColor1);
        }
    }

    /**
     * Returns the cached bitmap for an icon name, querying and decoding it from the icon-set row
     * on the first request for that column.
     */
    @SuppressLint("InlinedApi")
    private Bitmap loadIconBitmap(String iconName, boolean firstLanguage) {
        Bitmap bitmap = null;
        if (iconName != null) {
            String column = iconName.replace("chance", ""); // the icon column name is the icon name without "chance"
            // the column name is put into the query, so only plain identifiers are looked up
            if ((bitmap = iconCache.get(column)) == null && column.matches("\\w+")) {
                Cursor c = WidgetDatabase.getInstance(context).getReadableDatabase().rawQuery(
                        "SELECT " + column + " FROM Weather WHERE _id=" + config.getOptions().weatherIconSetId, null);

                // With no row for the icon set nothing is cached, so the method returns null and
                // the same query runs again on the next request for this column.
                if (c.moveToFirst()) {
                    byte[] imgByteArray = c.getBlob(c.getColumnIndex(column));
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    int reqSize = context.getResources().getDisplayMetrics().densityDpi;
                    // Sample size is 480 divided by screen density, truncated: 160 dpi gives 3,
                    // 240 gives 2, 480 gives 1, and above 480 gives 0, which BitmapFactory treats
                    // as 1; the decoder rounds other values down to a power of two, so 3 acts as
                    // 2.
                    opts.inSampleSize = (int) (480.0F / reqSize);
                    iconCache
                            .put(column, bitmap = BitmapFactory
                                    .decodeByteArray(imgByteArray, 0, imgByteArray.length, opts));
                }
                c.close();
            }
            // Reading the cache again covers both a hit and a fresh load, and gives null when
            // nothing was stored.
            bitmap = iconCache.get(column);
        }
        return bitmap;
    }

    /**
     * Sets both today's and the following days' unit; call it before setTodayDegree, since a later
     * setDegree overwrites the today unit again.
     */
    public void setDegree(DegreeUnit degreeUnit) {
        currentDegree = forecastDegree = degreeUnit;
    }

    public void setTodayDegree(DegreeUnit degreeUnit) {
        currentDegree = degreeUnit;
    }

    /**
     * Recolours the text of all nine next-day low and high views through config, eighteen calls in
     * total.
     */
    public void setTomorrowTempColor(int color) {
        for (int id : tomorrowMinTempIds) {
            config.setTextColor(id,color);
        }
        for (int id : tomorrowMaxTempIds) {
            config.setTextColor(id,color);
        }
    }

    /**
     * Also passes the padding id 0 for slots five to nine, once for the low array and once for the
     * high array.
     */
    public void setTomorrowTempLocale2Color(int color) {
        for (int id : tomorrowMinTempLocale2Ids) {
            config.setTextColor(id,color);
        }
        for (int id : tomorrowMaxTempLocale2Ids) {
            config.setTextColor(id,color);
        }
    }

    public void setMinMaxSeparatorColor(int color) {
        for (int id : minMaxSeparatorIds) {
            config.setBackgroundColor(id,color);
        }
    }

    /**
     * Also passes the padding id 0 to config.setBackgroundColor.
     */
    public void setMinMaxSeparatorLocale2Color(int color) {
        for (int id : minMaxSeparatorLocale2Ids) {
            config.setBackgroundColor(id,color);
        }
    }

    /**
     * Hands each whole icon id array to config in one call, low icons first, then high icons.
     */
    public void setIconColor(int color) {
        config.setIconsColor(minIconIds,color);
        config.setIconsColor(maxIconIds,color);
    }

    public void setIconLocale2Color(int color) {
        config.setIconsColor(minIconLocale2Ids,color);
        config.setIconsColor(maxIconLocale2Ids,color);
    }

    /**
     * Returns the value copied by the most recent setConfig call.
     */
    public boolean isShowHourly() {
        return showHourly;
    }
}
