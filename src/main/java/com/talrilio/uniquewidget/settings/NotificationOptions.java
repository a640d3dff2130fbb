/*
 * Holds the notification's look: background, text and icon colors plus the weather icon set id.
 * These are stored together as one Gson JSON string in the default shared preferences, and load
 * returns built-in defaults when nothing has been saved yet.
 */
package com.talrilio.uniquewidget.settings;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.talrilio.uniquewidget.R;

public class NotificationOptions {

    private static final String KEY_NOTIFICATION_OPTIONS = "notification_options";

    /**
     * The colors are packed ARGB ints, as used by android.graphics.Color.
     */
    public int bgColor;
    public int textColor;
    public int iconColor;

    /**
     * This is the id of the chosen weather icon set, and it defaults to 1.
     */
    public long iconId;

    public static void save(Context context, NotificationOptions options) {
        // commit writes synchronously, so a load right after save sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(KEY_NOTIFICATION_OPTIONS, new Gson().toJson(options))
                .commit();
    }

    public static NotificationOptions load(Context context) {
        String notificationStr = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_NOTIFICATION_OPTIONS, null);

        // A null string means the options have never been saved.
        if (notificationStr == null)
            return defaultOptions(context);
        else {
            // Gson fills the fields from the JSON by name, so any field missing from the stored
            // JSON stays at its Java default of 0 rather than taking the defaults below.
            return new Gson().fromJson(notificationStr, NotificationOptions.class);
        }
    }

    private static NotificationOptions defaultOptions(Context context) {
        NotificationOptions option = new NotificationOptions();
        option.bgColor = context.getResources().getColor(R.color.notification_green);
        option.textColor = Color.WHITE;
        option.iconColor = Color.WHITE;
        option.iconId = 1;
        return option;
    }

}
