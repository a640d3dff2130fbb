/*
 * Supplies the layout class names offered for 1x1 widgets: ten WidgetProviders constants,
 * including two battery layouts.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget configuration for 1x1 widgets
 */
public class WidgetConfig1x1 extends WidgetConfigActivity {
    /**
     * Builds a new list on each call, so a caller may change it without affecting later calls; the
     * list order is the order of the add calls.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {
        ArrayList<String> widgetClassNames = new ArrayList<>();
        widgetClassNames.add(WidgetProviders.widget1x1gClass);
        widgetClassNames.add(WidgetProviders.widget1x1hClass);
        widgetClassNames.add(WidgetProviders.widget1x1aClass);
        widgetClassNames.add(WidgetProviders.widget1x1bClass);
        widgetClassNames.add(WidgetProviders.widget1x1cClass);
        widgetClassNames.add(WidgetProviders.widget1x1dClass);
        widgetClassNames.add(WidgetProviders.widget1x1eClass);
        widgetClassNames.add(WidgetProviders.widget1x1fClass);
        widgetClassNames.add(WidgetProviders.widget1x1Battery1Class);
        widgetClassNames.add(WidgetProviders.widget1x1Battery2Class);
        return widgetClassNames;
    }
}
