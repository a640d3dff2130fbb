/*
 * Builds and posts an ongoing notification showing one location's temperature, city and country,
 * condition text and a condition icon read from the Weather table of WidgetDatabase, colored from
 * NotificationOptions. showNotification renders the views and posts them, createRemoteViews
 * renders the same layout for the current address without posting, and cancelNotification removes
 * it. Posting and cancelling use the same notification id, 10, and one static builder is reused
 * for every post.
 */
package com.talrilio.uniquewidget.weatherpages;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.talrilio.uniquewidget.MainActivity;
import com.talrilio.uniquewidget.R;
import com.talrilio.uniquewidget.db.WidgetDatabase;
import com.talrilio.uniquewidget.settings.NotificationOptions;
import com.talrilio.uniquewidget.settings.TemperatureUnit;
import com.talrilio.uniquewidget.theme.DateUtils;
import com.talrilio.uniquewidget.theme.LayoutUtils;
import com.talrilio.uniquewidget.weathermodule.Informations.AddressInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.FakeData;
import com.talrilio.uniquewidget.weathermodule.Informations.ForecastInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.SunInfo;
import com.talrilio.uniquewidget.weathermodule.Informations.WeatherInfo;
import com.talrilio.uniquewidget.weathermodule.weather.AddressRepository;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherInfoCache;
import com.talrilio.uniquewidget.weathermodule.weather.WeatherRepository;

import java.util.Calendar;

public abstract class WeatherNotification {
    /**
     * Created on the first post with that call's context and reused afterwards, so each post
     * overwrites its settings.
     */
    private static NotificationCompat.Builder notificationBuilder;

    public static void showNotification(WeatherInfo mWeatherInfo, ForecastInfo mForecastInfo,
                                        SunInfo mSunInfo, AddressInfo mAddressInfo, Context context,
                                        TemperatureUnit temperatureUnit, int iconId) {

        if (context != null) {
            RemoteViews notificationViews = WeatherNotification.buildRemoteViews(context, mWeatherInfo, mSunInfo, mAddressInfo, NotificationOptions.load(context));

            // E.g. a temperature of 21 gives "21" followed by the degree string; used only as the
            // ticker text.
            String degs = String.valueOf(mWeatherInfo.getTemperature(context)) + context.getString(R.string.degree);
            Calendar nowCal = DateUtils.getCalendar(mWeatherInfo.getTimeZoneString());
            boolean isNight = mSunInfo.isNight(nowCal);
            // Gets "nt_" at night, judged by the sun times in the location's own timezone; iconId
            // is passed with the name to LayoutUtils.getIconResId.
            String iconName = ((isNight) ? "nt_" : "") + mWeatherInfo.getIconName();
            WeatherNotification.postNotification(notificationViews, R.string.homeTitle, R.string.weather, MainActivity.class, LayoutUtils.getIconResId(iconName, iconId, context), degs, context, mAddressInfo);
        }

    }

    public static RemoteViews createRemoteViews(Context context, NotificationOptions options) {
        // With no current address, weather, sun and address all come from FakeData; otherwise
        // weather and sun come from that address's cache.
        AddressInfo addressInfo = AddressRepository.getCurrentAddress(context);

        WeatherInfo weatherInfo = FakeData.newWeatherInfo();
        SunInfo sunInfo = FakeData.newSunInfo();
        if (addressInfo != null) {
            WeatherInfoCache cacheInfo = WeatherRepository.forAddress(context, addressInfo).getCache();
            weatherInfo = cacheInfo.getWeatherInformation();
            sunInfo = cacheInfo.getSunInformation();
        } else {
            addressInfo = FakeData.newAddressInfo();
        }
        return buildRemoteViews(context, weatherInfo, sunInfo, addressInfo, options);
    }


    /**
     * Shared by showNotification and createRemoteViews; fills notification_view and sets the
     * condition icon last.
     */
    private static RemoteViews buildRemoteViews(Context context, WeatherInfo mWeatherInfo, SunInfo mSunInfo, AddressInfo mAddressInfo, NotificationOptions options) {
        RemoteViews notificationViews = new RemoteViews(
                context.getPackageName(),
                R.layout.notification_view
        );

        String degs = String.valueOf(mWeatherInfo.getTemperature(context)) + context.getString(R.string.degree);

        // set background resources
        notificationViews.setInt(R.id.notificationLayout, "setBackgroundColor", options.bgColor);

        // set texts and texts color


        notificationViews.setTextViewText(R.id.notification_temperatureText, degs);
        notificationViews.setTextColor(R.id.notification_temperatureText, options.textColor);


        // Reads "city, country", e.g. "Paris, France", the reverse of the search result rows.
        notificationViews.setTextViewText(R.id.notification_locationText, mAddressInfo.getCity() + ", " + mAddressInfo.getCountryName());
        notificationViews.setTextColor(R.id.notification_locationText, options.textColor);
        // Tints the location icon with the same color as the texts.
        notificationViews.setInt(R.id.notification_location_icon, "setColorFilter", options.textColor);

        notificationViews.setTextViewText(R.id.notification_condition_text, mWeatherInfo.getWeather(context));
        notificationViews.setTextColor(R.id.notification_condition_text, options.textColor);

        // set condition icon and its tint color
        updateConditionIcon(context, notificationViews, mWeatherInfo, mSunInfo, options);
        return notificationViews;
    }

    private static void updateConditionIcon(Context context, RemoteViews notificationViews, WeatherInfo mWeatherInfo, SunInfo mSunInfo, NotificationOptions options) {
        Calendar nowCal = DateUtils.getCalendar(mWeatherInfo.getTimeZoneString());

        // A null icon name falls back to "clear"; "chance" is removed, e.g. "chancerain" becomes
        // "rain", and at night "nt_rain".
        String iconName = (mWeatherInfo.getIconName() == null) ? "clear" : mWeatherInfo.getIconName().replace("chance", "");
        iconName = ((mSunInfo.isNight(nowCal)) ? "nt_" : "") + iconName;
        SQLiteDatabase db = WidgetDatabase.getInstance(context).getReadableDatabase();
        // Matches a column named after the icon, ignoring case; null when the table has no such
        // column, in which case no query runs.
        String iconColumn = findWeatherColumn(db, iconName);

        boolean colorable = false;
        Bitmap iconBitmap = null;
        if (iconColumn != null) {
            // The column name is quoted as an identifier and comes from the table's own column
            // list; the row id is bound as an argument from options.iconId.
            Cursor cursor = db.rawQuery(
                    "SELECT colorable, \"" + iconColumn + "\" FROM Weather WHERE _id=?",
                    new String[]{String.valueOf(options.iconId)});
            // No matching row leaves colorable false and the bitmap null.
            if (cursor.moveToFirst()) {
                colorable = cursor.getInt(cursor.getColumnIndex("colorable")) != 0;
                byte[] iconByte = cursor.getBlob(cursor.getColumnIndex(iconColumn));
                iconBitmap = BitmapFactory.decodeByteArray(iconByte, 0, iconByte.length);
            }
            cursor.close();
        }

        // A null bitmap clears the image view, so a missing column or row shows no icon.
        notificationViews.setImageViewBitmap(R.id.notification_condition_icon, iconBitmap);
        if (colorable) {
            notificationViews.setInt(R.id.notification_condition_icon, "setColorFilter", options.iconColor);
        } else {
            // A filter color of 0 is fully transparent, so a non-colorable icon keeps its own
            // colors and loses any earlier tint.
            notificationViews.setInt(R.id.notification_condition_icon, "setColorFilter", 0);
        }
    }

    private static String findWeatherColumn(SQLiteDatabase db, String name) {
        // LIMIT 0 returns no rows but still exposes the column names; the table's own spelling is
        // returned so the caller can query that column.
        Cursor columns = db.rawQuery("SELECT * FROM Weather LIMIT 0", null);
        try {
            for (String column : columns.getColumnNames()) {
                if (column.equalsIgnoreCase(name)) {
                    return column;
                }
            }
            return null;
        } finally {
            // Closed on every path, including the early return.
            columns.close();
        }
    }

    private static void postNotification(RemoteViews notificationView, int titleResId, int descrResId, Class<?> activity, int iconResId, String contextText, Context context, AddressInfo mAddressInfo) {
        String title = context.getString(titleResId);
        String description = context.getString(descrResId);
        Intent mainIntent = new Intent(context, activity);
        mainIntent.putExtra("title", title);
        mainIntent.putExtra("text", description);
        mainIntent.putExtra("fromNotification", true);
        // The address travels as a bundle under "Address", so MainActivity receives this location
        // when opened from the notification.
        mainIntent.putExtra("Address", AddressInfo.toBundle(mAddressInfo));


        // Request code 32768; FLAG_CANCEL_CURRENT cancels the earlier PendingIntent, so a tap
        // carries this post's extras, not an older address.
        PendingIntent mainIntentPending = PendingIntent.getActivity(context, 32768, mainIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        if (WeatherNotification.notificationBuilder == null) {
            WeatherNotification.notificationBuilder = new NotificationCompat.Builder(context);
        }


        // Ongoing and not auto-cancelled, so it stays until cancelNotification; setOnlyAlertOnce
        // keeps repeat posts under the same id from alerting again.
        WeatherNotification.notificationBuilder
                .setSmallIcon(iconResId)
                .setTicker(contextText)
                .setAutoCancel(false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(mainIntentPending)
                .setContent(notificationView);

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 10 replaces any earlier post; cancelNotification removes the same id.
        mNotificationManager.notify(10, WeatherNotification.notificationBuilder.build());
    }

    public static void cancelNotification(Context context){
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(10);
    }

}
