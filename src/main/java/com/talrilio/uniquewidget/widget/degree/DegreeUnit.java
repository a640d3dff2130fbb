/*
 * Holds the format string resource id that WidgetRenderer passes to getString for temperature
 * values.
 */
package com.talrilio.uniquewidget.widget.degree;

import com.talrilio.uniquewidget.R;

public enum DegreeUnit {
    NO_DEGREE(R.string.weather_temp),
    DEGREE(R.string.weather_temp_degree);

    public int stringRes;

    DegreeUnit(int stringRes) {
        this.stringRes = stringRes;
    }
}
