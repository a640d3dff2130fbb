/*
 * Supplies the layout class names offered for 4x1 widgets: thirteen WidgetProviders constants in a
 * fixed order.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget config Activity for 4x1 widgets
 */
public class WidgetConfig4x1 extends WidgetConfigActivity {
    /**
     * Each call builds a new list, so callers may change it freely. The order of the add calls is
     * the list order, starting with c1 and c2 and ending with n.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {

        ArrayList<String> widgetClassNames = new ArrayList<>();
        widgetClassNames.add(WidgetProviders.widget4x1c1Class);
        widgetClassNames.add(WidgetProviders.widget4x1c2Class);
        widgetClassNames.add(WidgetProviders.widget4x1d1Class);
        widgetClassNames.add(WidgetProviders.widget4x1d2Class);
        widgetClassNames.add(WidgetProviders.widget4x1eClass);
        widgetClassNames.add(WidgetProviders.widget4x1fClass);
        widgetClassNames.add(WidgetProviders.widget4x1gClass);
        widgetClassNames.add(WidgetProviders.widget4x1hClass);
        widgetClassNames.add(WidgetProviders.widget4x1iClass);
        widgetClassNames.add(WidgetProviders.widget4x1jClass);
        widgetClassNames.add(WidgetProviders.widget4x1kClass);
        widgetClassNames.add(WidgetProviders.widget4x1lClass);
        widgetClassNames.add(WidgetProviders.widget4x1nClass);
        return widgetClassNames;
    }
}
