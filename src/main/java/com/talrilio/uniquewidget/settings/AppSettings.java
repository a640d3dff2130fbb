package com.talrilio.uniquewidget.settings;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talrilio.uniquewidget.R;

/**
 * Static readers over the default shared preferences. Unrecognized stored values fall back to
 * defaults.
 */
public abstract class AppSettings {
    private static SharedPreferences getPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * Get the widget hotspot mode
     *
     * @param ctx the application context
     * @return hotspot mode
     */
    public static String getHotspotMode(Context ctx) {
        return getPreferences(ctx)
                .getString("widget_hotspot_mode", "DIALOG");
    }


    /**
     * @param ctx the application context
     * @return update interval in milliseconds
     */
    public static long getUpdateIntervalMillis(Context ctx) {

        SharedPreferences prefs = getPreferences(ctx);

        // Stored as a number followed by H or M. "2H" gives 7,200,000 ms, "30M" gives 1,800,000,
        // and "0.5H" also gives 1,800,000.
        String key = ctx.getString(R.string.key_update_interval);
        String intervalString = prefs.getString(key, "2H");
        char lastChar = intervalString.charAt(intervalString.length() - 1);

        if (lastChar == 'H') {
            String valueStr = intervalString.substring(0, intervalString.length() - 1);
            float value = Float.valueOf(valueStr);
            return (long) (value * 3600 * 1000);
        } else if (lastChar == 'M') {
            String valueStr = intervalString.substring(0, intervalString.length() - 1);
            float value = Float.valueOf(valueStr);
            return (long) (value * 60 * 1000);
        }

        // Any other suffix yields one hour, not the two-hour default.
        return AlarmManager.INTERVAL_HOUR;
    }

    /**
     * Get the temperature unit
     *
     * @param ctx the application context
     * @return the temperature unit
     */
    public static TemperatureUnit getTemperatureUnit(Context ctx) {
        String key = ctx.getString(R.string.key_temp_unit);
        String defaultValue = "C";
        String value = AppSettings.getPreferences(ctx).getString(key, defaultValue);
        // Any value other than "C" or "F" falls back to Celsius.
        if ("C".equals(value)) {
            return TemperatureUnit.CELSIUS;
        } else if ("F".equals(value)) {
            return TemperatureUnit.FAHRENHEIT;
        }

        return TemperatureUnit.CELSIUS;
    }

    /**
     * Get the distance unit used to measure speed
     *
     * @param ctx the application context
     * @return the distance unit
     */
    public static DistanceUnit getSpeedUnit(Context ctx) {
        String key = ctx.getString(R.string.key_speed_unit);
        String defaultValue = "KM_H";
        String value = AppSettings.getPreferences(ctx).getString(key, defaultValue);
        // "M_H" selects miles. Any other value selects kilometres.
        if ("KM_H".equals(value)) {
            return DistanceUnit.KM;
        } else if ("M_H".equals(value)) {
            return DistanceUnit.MILE;
        }

        return DistanceUnit.KM;
    }

    /**
     * Check if we need to display notification
     *
     * @param ctx the application context
     */
    public static boolean isWeatherNotificationEnabled(Context ctx) {
        String key = ctx.getString(R.string.key_weather_notif_bar);
        // Enabled until the user turns it off.
        return getPreferences(ctx).getBoolean(key, true);
    }

    /**
     * Get user selected clock format
     *
     * @param ctx the application context
     * @return a clock format string pattern, such as hh:mm aa
     */
    public static String getClockFormat(Context ctx) {
        String key = ctx.getString(R.string.key_clock_format);
        String format12H = "hh:mm aa";
        String format24H = "kk:mm";
        String defFormat = format24H;
        // "24H" is the default, and unrecognized values also give the 24-hour format.
        String formatIndicator = getPreferences(ctx).getString(key, "24H");

        String format;
        if ("24H".equals(formatIndicator))
            format = format24H;
        else if ("12H".equals(formatIndicator))
            format = format12H;
        else
            format = defFormat;

        return format;
    }

    /**
     * Get current date format, which is
     * in format YY/DD/MM or YY/MM/DD
     *
     * @param ctx the application context
     * @return current date format string pattern
     */
    public static String getDateFormat(Context ctx) {
        return getPreferences(ctx).getString(ctx.getString(R.string.key_date_format), "YY/MM/DD");
    }

    /**
     * get pattern to format date by day and month, based on current
     * date format
     *
     * @param ctx the application context
     * @return format string day/month specific
     */
    public static String getDayMonthPattern(Context ctx) {
        String pattern = "dd MMMM";

        // Any other date format keeps the initial "dd MMMM".
        switch (getDateFormat(ctx)) {
            case "YY/DD/MM":
                pattern = "dd MMMM";
                break;
            case "YY/MM/DD":
                pattern = "MMMM dd";
                break;
        }

        return pattern;
    }

    /**
     * Get pattern for month/day date format, preceding
     * by weekday name.
     *
     * @param ctx the application context
     * @return the pattern string
     */
    public static String getDateWithWeekdayPattern(Context ctx) {
        String pattern = "MM/dd EEEE";

        // Any other date format keeps the initial "MM/dd EEEE".
        switch (getDateFormat(ctx)) {
            case "YY/DD/MM":
                pattern = "dd/MM EEEE";
                break;
            case "YY/MM/DD":
                pattern = "MM/dd EEEE";
                break;
        }

        return pattern;
    }

    /**
     * Check if this is first application run
     *
     * @param context the context
     * @return true if the program started for first time
     */
    public static boolean isFirstRun(Context context) {
        final String FIRST_TIME_KEY = "first_time_key";

        SharedPreferences settings = getPreferences(context);

        boolean firstTime = settings.getBoolean(FIRST_TIME_KEY, true);
        // The flag is cleared on the first call, so only that call returns true and every later
        // call returns false.
        if (firstTime) {
            settings.edit().putBoolean(FIRST_TIME_KEY, false).commit();
        }

        return firstTime;
    }

    /**
     * Only stores the language code.
     */
    public static void setLanguage(String lang, Context context) {
        getPreferences(context)
                .edit()
                .putString(context.getString(R.string.key_language), lang)
                .commit();
    }
}
