/*
 * Supplies the layout class names offered for 4x4 widgets: nine WidgetProviders constants in a
 * fixed order.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget config Activity for 4x4 widgets
 */
public class WidgetConfig4x4 extends WidgetConfigActivity {

    /**
     * Each call returns a freshly built list whose order matches the add calls, from a through h.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {

        ArrayList<String> widgetClassNames = new ArrayList<>();
        widgetClassNames.add(WidgetProviders.widget4x4aClass);
        widgetClassNames.add(WidgetProviders.widget4x4b1Class);
        widgetClassNames.add(WidgetProviders.widget4x4b2Class);
        widgetClassNames.add(WidgetProviders.widget4x4cClass);

        widgetClassNames.add(WidgetProviders.widget4x4dClass);

        widgetClassNames.add(WidgetProviders.widget4x4eClass);

        widgetClassNames.add(WidgetProviders.widget4x4fClass);

        widgetClassNames.add(WidgetProviders.widget4x4gClass);

        widgetClassNames.add(WidgetProviders.widget4x4hClass);
        return widgetClassNames;
    }
}
