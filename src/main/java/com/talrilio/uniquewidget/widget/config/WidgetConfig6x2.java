/*
 * Supplies the layout class names offered for 6x2 widgets: six WidgetProviders constants,
 * including weather and battery variants.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget config Activity for 6x2 widgets
 */
public class WidgetConfig6x2 extends WidgetConfigActivity {

    /**
     * Each call returns a freshly built list whose order matches the add calls below.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {

        ArrayList<String> widgetClassNames = new ArrayList<>();

        widgetClassNames.add(WidgetProviders.widget6x2aWeatherClass);
        widgetClassNames.add(WidgetProviders.widget6x2aBatteryClass);
        widgetClassNames.add(WidgetProviders.widget6x2bClass);
        widgetClassNames.add(WidgetProviders.widget6x2cWeatherClass);
        widgetClassNames.add(WidgetProviders.widget6x2cBatteryClass);
        widgetClassNames.add(WidgetProviders.widget6x2dClass);

        return widgetClassNames;
    }
}
