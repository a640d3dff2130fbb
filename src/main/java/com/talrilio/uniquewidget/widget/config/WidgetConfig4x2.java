/*
 * Supplies the layout class names offered for 4x2 widgets: seven WidgetProviders constants in a
 * fixed order.
 */
package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.widget.WidgetProviders;

import java.util.ArrayList;

/**
 * Widget config Activity for 4x2 widgets
 */
public class WidgetConfig4x2 extends WidgetConfigActivity {
    /**
     * Each call returns a freshly built list; a1 and a2 lead and g comes last.
     */
    @Override
    protected ArrayList<String> getLayoutClassNames() {
        ArrayList<String> widgetClassNames = new ArrayList<>();
        widgetClassNames.add(WidgetProviders.widget4x2a1Class);
        widgetClassNames.add(WidgetProviders.widget4x2a2Class);
        widgetClassNames.add(WidgetProviders.widget4x2bClass);
        widgetClassNames.add(WidgetProviders.widget4x2cClass);
        widgetClassNames.add(WidgetProviders.widget4x2eClass);
        widgetClassNames.add(WidgetProviders.widget4x2fClass);
        widgetClassNames.add(WidgetProviders.widget4x2gClass);
        return widgetClassNames;
    }
}
