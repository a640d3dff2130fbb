package com.talrilio.uniquewidget.widget.config;

import com.talrilio.uniquewidget.preferences.WidgetOptions;
import com.talrilio.uniquewidget.widget.WidgetLayout;

/**
 * A parent Activity which hosts widget configuration fragments
 * should implement this interface
 */
public interface WidgetConfigHost {

    /**
     * Queries every config fragment makes of its host. Each per-fragment listener interface
     * extends this one.
     */
    boolean isDisabled();

    WidgetOptions getOptions();

    int getOptionValue(String optionName);

    WidgetLayout getWidgetInfo();

    boolean isDigitalClockVisible();
}
