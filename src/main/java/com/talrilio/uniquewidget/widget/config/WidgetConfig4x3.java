/*
 * Supplies the layout class names offered for 4x3 widgets: eleven WidgetProviders constants in a
 * fixed order.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget config Activity for 4x3 widgets
 */
public class WidgetConfig4x3 extends WidgetConfigActivity {
    /**
     * Each call builds a new list, so callers may change it without affecting later calls; a1
     * comes first and j last, matching the add calls.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {
        ArrayList<String> widgetClassNames = new ArrayList<>();
        widgetClassNames.add(WidgetProviders.widget4x3a1Class);
        widgetClassNames.add(WidgetProviders.widget4x3a2Class);
        widgetClassNames.add(WidgetProviders.widget4x3bClass);
        widgetClassNames.add(WidgetProviders.widget4x3cClass);
        widgetClassNames.add(WidgetProviders.widget4x3dClass);
        widgetClassNames.add(WidgetProviders.widget4x3eClass);
        widgetClassNames.add(WidgetProviders.widget4x3fClass);
        widgetClassNames.add(WidgetProviders.widget4x3gClass);
        widgetClassNames.add(WidgetProviders.widget4x3hClass);
        widgetClassNames.add(WidgetProviders.widget4x3iClass);
        widgetClassNames.add(WidgetProviders.widget4x3jClass);

        return widgetClassNames;
    }
}
