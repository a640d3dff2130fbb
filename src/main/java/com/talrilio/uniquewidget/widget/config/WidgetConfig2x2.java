/*
 * Supplies the six layout class names offered for 2x2 widgets, a through f, as WidgetProviders
 * constants.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget config Activity for 2x2 widgets
 */
public class WidgetConfig2x2 extends WidgetConfigActivity {
    /**
     * Each call returns a freshly built list whose order matches the add calls below.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {

        ArrayList<String> widgetClassNames = new ArrayList<>();
        widgetClassNames.add(WidgetProviders.widget2x2aClass);
        widgetClassNames.add(WidgetProviders.widget2x2bClass);
        widgetClassNames.add(WidgetProviders.widget2x2cClass);
        widgetClassNames.add(WidgetProviders.widget2x2dClass);
        widgetClassNames.add(WidgetProviders.widget2x2eClass);
        widgetClassNames.add(WidgetProviders.widget2x2fClass);

        return widgetClassNames;
    }
}
