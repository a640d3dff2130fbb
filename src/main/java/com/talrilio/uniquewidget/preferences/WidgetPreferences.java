/*
 * Binds ReflectivePreferences to WidgetOptions with one preferences file per widget, named
 * "widget_prefs_" plus the id; widget 42 uses "widget_prefs_42".
 */
package com.talrilio.uniquewidget.preferences;

import android.content.Context;

public class WidgetPreferences extends ReflectivePreferences {

    /**
     * loadOptions calls super.load() explicitly; calling load() there would loop back here.
     */
    @Override
    public Object load() {
        return loadOptions();
    }

    public WidgetPreferences(Context context, int widgetId) {
        this(context, widgetId, false);
    }

    public WidgetPreferences(Context context, int widgetId, boolean debug) {
        this(context, "widget_prefs_" + widgetId, debug);
    }

    private WidgetPreferences(Context context, String prefsName, boolean debug) {
        super(context, prefsName, debug);
        // Must be set before load, which instantiates objectClass.
        objectClass = WidgetOptions.class;
    }

    public WidgetOptions loadOptions() {
        return (WidgetOptions) super.load();
    }
}
