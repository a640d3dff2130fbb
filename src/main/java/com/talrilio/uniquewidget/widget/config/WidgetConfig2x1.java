/*
 * Supplies the layout class names offered for 2x1 widgets: eight WidgetProviders constants, the
 * last one a battery layout.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget config Activity for 2x1 widgets
 */
public class WidgetConfig2x1 extends WidgetConfigActivity {
    /**
     * Each call returns a freshly built list whose order matches the add calls below.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {

        ArrayList<String> widgetClassNames = new ArrayList<>();
        widgetClassNames.add(WidgetProviders.widget2x1gClass);

        widgetClassNames.add(WidgetProviders.widget2x1aClass);

        widgetClassNames.add(WidgetProviders.widget2x1bClass);


        widgetClassNames.add(WidgetProviders.widget2x1cClass);


        widgetClassNames.add(WidgetProviders.widget2x1dClass);



        widgetClassNames.add(WidgetProviders.widget2x1eClass);



        widgetClassNames.add(WidgetProviders.widget2x1fClass);

        widgetClassNames.add(WidgetProviders.widget2x1BatteryClass);

        return widgetClassNames;
    }
}
