/*
 * Central lists for the widget: the provider classes that make up the widget family, and a fixed
 * color pair for each layout family. getColorsFor tests the layout against each base class in turn
 * and returns a new ColorPair for the first match. It returns null when no check matches, which
 * includes a null layout because instanceof is false for null.
 */
package com.talrilio.uniquewidget.theme;

import com.talrilio.uniquewidget.AppWidgetProvider1x1;
import com.talrilio.uniquewidget.AppWidgetProvider2x1;
import com.talrilio.uniquewidget.AppWidgetProvider2x2;
import com.talrilio.uniquewidget.AppWidgetProvider4x1;
import com.talrilio.uniquewidget.AppWidgetProvider4x2;
import com.talrilio.uniquewidget.AppWidgetProvider4x3;
import com.talrilio.uniquewidget.AppWidgetProvider4x4;
import com.talrilio.uniquewidget.GenericWidgetProvider;
import com.talrilio.uniquewidget.widget.Widget1x1Base;
import com.talrilio.uniquewidget.widget.Widget2x1Base;
import com.talrilio.uniquewidget.widget.Widget2x2Base;
import com.talrilio.uniquewidget.widget.Widget4x1Base;
import com.talrilio.uniquewidget.widget.Widget4x2Base;
import com.talrilio.uniquewidget.widget.Widget4x3Base;
import com.talrilio.uniquewidget.widget.Widget4x4Base;
import com.talrilio.uniquewidget.widget.WidgetLayout;
import com.talrilio.uniquewidget.widget.WidgetPortLand;

public abstract class WidgetRegistry {

    private static final Class<?>[] WIDGET_CLASSES = {
            AppWidgetProvider1x1.class,
            AppWidgetProvider2x1.class,
            AppWidgetProvider2x2.class,
            AppWidgetProvider4x1.class,
            AppWidgetProvider4x2.class,
            AppWidgetProvider4x3.class,
            AppWidgetProvider4x4.class,
            GenericWidgetProvider.class};

    /**
     * Returns the shared array itself, so a caller writing into it changes it for every later
     * caller.
     */
    public static Class<?>[] getWidgetClasses() {
        return WIDGET_CLASSES;
    }

    /**
     * The first matching instanceof check wins, so the order of the checks decides the result for
     * any layout that extends more than one of these bases.
     */
    public static ColorPair getColorsFor(WidgetLayout layout) {
        ColorPair colors = null;
        if (layout instanceof Widget1x1Base) {
            colors = new ColorPair(0xFF007860, 0xFF009778);
        } else if (layout instanceof Widget2x1Base) {
            colors = new ColorPair(0xFFCB7900, 0xFFFF9800);
        } else if (layout instanceof Widget2x2Base) {
            // Same pair as the 2x1 layouts.
            colors = new ColorPair(0xFFCB7900, 0xFFFF9800);
        } else if (layout instanceof Widget4x1Base) {
            colors = new ColorPair(0xFF7C1F8C, 0xFF9C27B0);
        } else if (layout instanceof Widget4x2Base) {
            colors = new ColorPair(0xFF2B63B6, 0xFF367CE5);
        } else if (layout instanceof Widget4x3Base) {
            colors = new ColorPair(0xFF0287C2, 0xFF03A9F4);
        } else if (layout instanceof Widget4x4Base) {
            colors = new ColorPair(0xFF1E9EAE, 0xFF26C6DA);
        } else if (layout instanceof WidgetPortLand) {
            colors = new ColorPair(0xFFB9184F, 0xFFE91E63);
        }
        return colors;
    }
}
