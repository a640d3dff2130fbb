/*
 * Receives hourly data; a failed request delivers a placeholder rather than an error.
 */
package com.talrilio.uniquewidget.weathermodule.weather;

import com.talrilio.uniquewidget.weathermodule.Informations.HourlyInfo;

public interface HourlyCallback {
    void onHourlyInfo(HourlyInfo hourlyInfo);
}
