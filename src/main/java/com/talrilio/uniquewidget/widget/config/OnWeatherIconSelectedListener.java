package com.talrilio.uniquewidget.widget.config;

/**
 * The interface between parent Activity and WeatherIconFragment
 */
public interface OnWeatherIconSelectedListener extends WidgetConfigHost {

    /**
     * Called with the id of the selected weather icon pack
     */

    void onIconSelected(long id);

    /**
     * Id of the current icon pack, which WeatherIconFragment uses to mark the selected row.
     */
    long getSelectedId();

}
